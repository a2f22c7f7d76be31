package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/** The kind of track a label is made for. */
public enum TrackLabelKind {
   /**
    * Two kinds; AUDIO is declared first, so its ordinal is 0.
    */
   AUDIO,
   SUBTITLE;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
