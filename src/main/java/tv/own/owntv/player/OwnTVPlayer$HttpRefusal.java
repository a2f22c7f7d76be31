package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

/**
 * Kind of HTTP refusal seen for a stream: none, a hard refusal, or a busy one.
 */
public enum OwnTVPlayer$HttpRefusal {
   /**
    * NONE is declared first, so its ordinal is 0.
    */
   NONE,
   HARD,
   BUSY;

   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
