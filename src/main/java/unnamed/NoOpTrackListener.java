/*
 * Track event listener that ignores every event it receives.
 */
package unnamed;

public final class NoOpTrackListener implements TrackEventListener {
    @Override
    public final void onTrackEvent(TrackEvent event) {
    }
}
