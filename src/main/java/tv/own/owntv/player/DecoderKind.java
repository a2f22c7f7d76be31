package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

public enum DecoderKind {
   HARDWARE,
   SOFTWARE,
   NAMED;

   /**
    * Built once from values(); the order is HARDWARE, SOFTWARE, NAMED.
    */
   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
