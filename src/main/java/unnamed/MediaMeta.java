package unnamed;

/**
 * The now-playing item of a PlaybackState (its meta). No file calls a member of it beyond
 * equals, hashCode and toString: constructor only.
 */
public final class MediaMeta {
    public MediaMeta() {
    }
}
