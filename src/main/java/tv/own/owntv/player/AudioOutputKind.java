package tv.own.owntv.player;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * The audio path a stream goes through:
 *
 *   - [PASSTHROUGH]: the source bitstream is passed through to the output device.
 *   - [DECODED_IN_APP]: the audio is decoded inside the app.
 *   - [PCM]: the audio reaches the output as PCM.
 */
public enum AudioOutputKind {
   PASSTHROUGH,
   DECODED_IN_APP,
   PCM;

   /**
    * Entries keep declaration order, so reordering these constants changes their ordinals.
    */
   private static final EnumEntries $ENTRIES = jk2.v(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
