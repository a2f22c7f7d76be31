package tv.own.owntv.player;

import unnamed.jk2;
import unnamed.ob1;

/**
 * Eleven labels; getEntries() lists them in this declaration order.
 */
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

   private static final ob1 $ENTRIES = jk2.v(values());

   public static ob1 getEntries() {
      return $ENTRIES;
   }
}
