// Stand-in name for androidx.media3.exoplayer.analytics.AnalyticsListener (R8-renamed): extends the
// real interface. The files implement R8's method names; the real callbacks hand on to them, wrapping
// final value classes in their stand-ins.
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import java.io.IOException;

/**
 * Unlike the library's empty defaults, the seven overridden callbacks build fresh wrappers for
 * each event and pass them to renamed defaults, which do nothing unless overridden.
 */
public interface w6 extends AnalyticsListener {
    /** AnalyticsListener.onAudioCodecError(eventTime, error). */
    default void d(v6 eventTime, Exception error) {
    }

    /** AnalyticsListener.onAudioSinkError(eventTime, error). */
    default void e(v6 eventTime, Exception error) {
    }

    /** AnalyticsListener.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled). */
    default void f(v6 eventTime, o43 loadEventInfo, gk3 mediaLoadData, IOException error, boolean wasCanceled) {
    }

    /** AnalyticsListener.onVideoCodecError(eventTime, error). */
    default void i(v6 eventTime, Exception error) {
    }

    /** AnalyticsListener.onRendererReadyChanged(eventTime, rendererIndex, rendererTrackType, isRendererReady). */
    default void o(v6 eventTime, int rendererIndex, int rendererTrackType, boolean isRendererReady) {
    }

    /** AnalyticsListener.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData). */
    default void p(v6 eventTime, o43 loadEventInfo, gk3 mediaLoadData) {
    }

    /** AnalyticsListener.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs). */
    default void s(v6 eventTime, String decoderName, long initializationDurationMs) {
    }

    @Override
    default void onAudioCodecError(EventTime eventTime, Exception error) {
        d(new v6(eventTime), error);
    }

    @Override
    default void onAudioSinkError(EventTime eventTime, Exception error) {
        e(new v6(eventTime), error);
    }

    @Override
    default void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            IOException error, boolean wasCanceled) {
        f(new v6(eventTime), new o43(loadEventInfo), new gk3(mediaLoadData), error, wasCanceled);
    }

    @Override
    default void onVideoCodecError(EventTime eventTime, Exception error) {
        i(new v6(eventTime), error);
    }

    @Override
    default void onRendererReadyChanged(EventTime eventTime, int rendererIndex, int rendererTrackType,
            boolean isRendererReady) {
        o(new v6(eventTime), rendererIndex, rendererTrackType, isRendererReady);
    }

    @Override
    default void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        p(new v6(eventTime), new o43(loadEventInfo), new gk3(mediaLoadData));
    }

    /**
     * initializedTimestampMs is dropped; only the duration reaches s.
     */
    @Override
    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {
        s(new v6(eventTime), decoderName, initializationDurationMs);
    }
}
