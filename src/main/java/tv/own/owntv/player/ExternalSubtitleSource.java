package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

public enum ExternalSubtitleSource {
   LOCAL,
   OPENSUBTITLES;

   /**
    * Built once from values(); getEntries() returns this same object.
    */
   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
