package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

/**
 * Four states in declaration order; IDLE has ordinal 0.
 */
public enum HeroPreviewEngine$State {
   IDLE,
   LOADING,
   PLAYING,
   ERROR;

   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
