/*
 * Three tabs, PROFILES, DEVICES and FRIENDS; getEntries returns one shared list built from
 * values() when the class is initialized.
 */
package tv.own.owntv.madar;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/** Tabs of the account screen. */
public enum MadarAccountTab {
   PROFILES,
   DEVICES,
   FRIENDS;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
