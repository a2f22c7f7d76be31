package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/** The HDR mode a stream is rendered in. */
public enum StreamHdrMode {
   /**
    * Declaration order is HDR10_PQ, HLG, SDR; SDR has ordinal 2.
    */
   HDR10_PQ,
   HLG,
   SDR;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
