/*
 * Lists 23 player failure reasons, each bound to the string resource id of its message, which
 * getMessageRes returns. The constants carry no other data. getEntries gives all of them in
 * declaration order as one list built when the class is initialized.
 */
package tv.own.owntv.player;

import show.madar.owntv.R;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum PlayerFailureReason {
   DECODER_BUSY(R.string.player_reason_decoder_busy),
   DECODER_TRANSIENT(R.string.player_reason_decoder_transient),
   UNSUPPORTED_VIDEO(R.string.player_reason_unsupported_video),
   DECODER_MEMORY(R.string.player_reason_decoder_memory),
   DRM(R.string.player_reason_drm),
   HTTP_509(R.string.player_reason_http_509),
   HTTP_403(R.string.player_reason_http_403),
   HTTP_401(R.string.player_reason_http_401),
   HTTP_404(R.string.player_reason_http_404),
   HTTP_400(R.string.player_reason_http_400),
   SSL(R.string.player_reason_ssl),
   FORMAT(R.string.player_reason_format),
   NETWORK(R.string.player_reason_network),
   AUDIO(R.string.player_reason_audio),
   SOFTWARE_FALLBACK(R.string.player_reason_software_fallback),
   COPY_MODE_FALLBACK(R.string.player_reason_copy_mode_fallback),
   ARCHIVE_SOFTWARE_FALLBACK(R.string.player_reason_archive_software_fallback),
   STEREO_FALLBACK(R.string.player_reason_stereo_fallback),
   ONE_SESSION_PROVIDER(R.string.player_reason_one_session_provider),
   MPV_HANDOFF(R.string.player_reason_mpv_handoff),
   LIVE_FALLBACK(R.string.player_reason_live_fallback),
   LIVE_NO_FALLBACK(R.string.player_reason_live_no_fallback),
   STREAM_REPORT(R.string.player_reason_stream_report);

   /**
    * It is final and set only by the constructor, so each reason's message id stays fixed for the
    * life of the process.
    */
   private final int messageRes;

   /**
    * It is declared after the constants, so values() already returns all 23 when this list is
    * built.
    */
   private static final EnumEntries $ENTRIES = jk2.v(values());

   PlayerFailureReason(int messageRes) {
      this.messageRes = messageRes;
   }

   /**
    * The value is an Android string resource id rather than text, so it must be resolved through
    * resources before it can be shown.
    */
   public final int getMessageRes() {
      return this.messageRes;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
