/*
 * Three decoder kinds, HARDWARE, SOFTWARE and NAMED; getEntries hands back one list built once.
 */
package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum DecoderKind {
   HARDWARE,
   SOFTWARE,
   NAMED;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
