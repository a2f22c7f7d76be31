package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * Two policies; DUCK comes first, so its ordinal is 0.
 */
public enum PlaybackSession$FocusPolicy {
   DUCK,
   PAUSE;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
