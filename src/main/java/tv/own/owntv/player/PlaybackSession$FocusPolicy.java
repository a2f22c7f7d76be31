package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

/**
 * Two policies; DUCK comes first, so its ordinal is 0.
 */
public enum PlaybackSession$FocusPolicy {
   DUCK,
   PAUSE;

   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
