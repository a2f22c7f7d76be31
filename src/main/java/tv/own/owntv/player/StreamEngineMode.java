/*
 * Four engine modes, NORMAL, PREFERRED, FALLBACK and IMAGE_SUBTITLE_HANDOFF, also exposed as one
 * cached entries list.
 */
package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum StreamEngineMode {
   NORMAL,
   PREFERRED,
   FALLBACK,
   IMAGE_SUBTITLE_HANDOFF;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
