/*
 * Eleven stream info labels, ENGINE through LIVE_BUFFER; getEntries returns them in declaration
 * order as one list built once.
 */
package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum StreamInfoLabel {
   ENGINE,
   FORMAT,
   SOURCE,
   VIDEO,
   HDR,
   BITRATE,
   DECODER,
   AUDIO,
   AUDIO_OUTPUT,
   BUFFER,
   LIVE_BUFFER;

   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
