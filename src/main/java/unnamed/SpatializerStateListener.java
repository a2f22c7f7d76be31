/*
 * Runs the same Runnable whenever the Spatializer reports a change in its availability or its
 * enabled state. The Spatializer and the new flag are dropped, so the Runnable must read any state
 * it needs itself.
 */
package unnamed;

import android.media.Spatializer;
import android.media.Spatializer.OnSpatializerStateChangedListener;

public final class SpatializerStateListener implements OnSpatializerStateChangedListener {
    public final Runnable onChanged;

    public SpatializerStateListener(Runnable runnable) {
        this.onChanged = runnable;
    }

    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean z) {
        this.onChanged.run();
    }

    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean z) {
        this.onChanged.run();
    }
}
