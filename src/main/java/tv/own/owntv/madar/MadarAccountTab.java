package tv.own.owntv.madar;

import unnamed.jk2;
import unnamed.ob1;

/** Tabs of the account screen. */
public enum MadarAccountTab {
   PROFILES,
   DEVICES,
   FRIENDS;

   /**
    * Built once at load, in declaration order: PROFILES, DEVICES, FRIENDS.
    */
   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
