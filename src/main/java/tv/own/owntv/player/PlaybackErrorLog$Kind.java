package tv.own.owntv.player;

import unnamed.KindCompanion;
import unnamed.jk2;
import unnamed.ob1;

public enum PlaybackErrorLog$Kind {
   ERROR,
   EVENT,
   REPORT;

   private static final ob1 $ENTRIES = jk2.v(values());

   /**
    * A separate static object, created when this enum class initializes.
    */
   public static final KindCompanion Companion = new KindCompanion();

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
