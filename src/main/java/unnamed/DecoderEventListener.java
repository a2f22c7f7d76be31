/*
 * Playback listener that logs video events under the ExoSubtitleEngine tag and keeps the owning
 * engine's forceSoftwareDecoder current. A format change logs the sample type, size and frame
 * rate. A decoder initialization logs the decoder name, init time, detected kind and requested
 * backend, then recomputes the flag from the engine's player.
 */
package unnamed;

import android.util.Log;

public final class DecoderEventListener implements PlaybackListener {
    public final ExoSubtitleEngine owner;

    public DecoderEventListener(ExoSubtitleEngine subtitleEngine) {
        this.owner = subtitleEngine;
    }

    @Override
    public final void onVideoInputFormatChanged(v6 eventTime, nv1 format) {
        // getClass() makes a null format fail here with NullPointerException before any field is
        // read.
        format.getClass();
        String sampleType = format.p;
        int width = format.w;
        int height = format.x;
        float frameRate = format.B;
        Log.i("ExoSubtitleEngine", c4.k("video input format: ", sampleType, " ", width, "x").append(height).append(" fps=").append(frameRate).toString());
    }

    @Override
    public final void onVideoDecoderInitialized(v6 eventTime, String decoderName, long initializationTimeMs) {
        decoderName.getClass();
        String kind;
        // isHardware answers TRUE, FALSE or null for an unknown kind; the remaining branch calls
        // zg.j and returns without logging or updating the flag.
        Boolean hardware = DecoderKinds.isHardware(decoderName);
        String backend;
        if (jk2.h(hardware, Boolean.TRUE)) {
            kind = "hardware";
        } else if (jk2.h(hardware, Boolean.FALSE)) {
            kind = "software";
        } else if (hardware != null) {
            zg.j();
            return;
        } else {
            kind = "kind unknown";
        }
        ExoSubtitleEngine subtitleEngine = this.owner;
        // The requested backend reflects softwareDecoding: false means hardware was requested, true means
        // software.
        if (!subtitleEngine.softwareDecoding) {
            backend = "hardware";
        } else {
            backend = "software";
        }

        StringBuilder message = BudgetMath.s("video decoder: ", initializationTimeMs, decoderName, " (init ");
        CacheKeys.A(message, "ms, ", kind, ", requested=", backend);
        Log.i("ExoSubtitleEngine", message.append(")").toString());
        // forceSoftwareDecoder is recomputed after every decoder initialization.
        subtitleEngine.forceSoftwareDecoder = ContinuationStateKt.shouldForceSoftwareDecoder(subtitleEngine.player);
    }
}
