package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

/**
 * Two engines; MPV is declared first, so its ordinal is 0.
 */
public enum StreamEngine {
   MPV,
   EXOPLAYER;

   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
