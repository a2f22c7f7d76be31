package tv.own.owntv.features.subtitles;

import unnamed.jk2;
import unnamed.ob1;

public enum SubtitleSearchViewModel$UiState$ErrorKind {
   LIMIT_REACHED,
   NETWORK;

   /**
    * Built once from values() at load; getEntries() returns that same object.
    */
   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
