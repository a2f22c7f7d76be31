package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * Four states in declaration order; IDLE has ordinal 0.
 */
public enum HeroPreviewEngine$State {
   IDLE,
   LOADING,
   PLAYING,
   ERROR;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
