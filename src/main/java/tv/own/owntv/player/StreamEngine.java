/*
 * Two playback engines, MPV and EXOPLAYER, with a single entries list built at class
 * initialization.
 */
package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum StreamEngine {
   MPV,
   EXOPLAYER;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
