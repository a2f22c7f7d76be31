// Stand-in name for androidx.media3.exoplayer.analytics.AnalyticsListener (R8-renamed, readable
// spelling): extends the real interface; the real callbacks hand on to the overloads the files
// implement, with the EventTime and Format stand-ins.
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public interface PlaybackListener extends AnalyticsListener {
    /** AnalyticsListener.onVideoInputFormatChanged(eventTime, format, evaluation). */
    default void onVideoInputFormatChanged(v6 eventTime, nv1 format) {
    }

    /** AnalyticsListener.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs). */
    default void onVideoDecoderInitialized(v6 eventTime, String decoderName, long initializationDurationMs) {
    }

    @Override
    default void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
        onVideoInputFormatChanged(new v6(eventTime), new nv1(format));
    }

    @Override
    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {
        onVideoDecoderInitialized(new v6(eventTime), decoderName, initializationDurationMs);
    }
}
