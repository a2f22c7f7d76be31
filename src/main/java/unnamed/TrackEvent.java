package unnamed;

/** One track event of the player, as a TrackEventListener receives it; no member of it is read. */
public interface TrackEvent {
}
