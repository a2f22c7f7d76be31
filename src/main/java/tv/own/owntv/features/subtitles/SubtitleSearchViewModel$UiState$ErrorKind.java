/*
 * Enumerates two error kinds, LIMIT_REACHED and NETWORK, with a cached entries list built once
 * from values().
 */
package tv.own.owntv.features.subtitles;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum SubtitleSearchViewModel$UiState$ErrorKind {
   LIMIT_REACHED,
   NETWORK;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
