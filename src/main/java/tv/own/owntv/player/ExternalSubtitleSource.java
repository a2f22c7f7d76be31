/*
 * Two external subtitle sources, LOCAL and OPENSUBTITLES, plus a shared entries list built at
 * class initialization.
 */
package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum ExternalSubtitleSource {
   LOCAL,
   OPENSUBTITLES;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
