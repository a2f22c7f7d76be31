package unnamed;

/** One track's sample output of a TrackOutputProvider (Media3's TrackOutput role); no member is called. */
public interface TrackSink {
}
