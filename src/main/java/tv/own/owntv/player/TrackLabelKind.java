package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

/** The kind of track a label is made for. */
public enum TrackLabelKind {
   /**
    * Two kinds; AUDIO is declared first, so its ordinal is 0.
    */
   AUDIO,
   SUBTITLE;

   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
