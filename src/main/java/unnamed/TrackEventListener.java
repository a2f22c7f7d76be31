package unnamed;

/** Receives the player's track events (NoOpTrackListener discards them). */
public interface TrackEventListener {
    void onTrackEvent(TrackEvent event);
}
