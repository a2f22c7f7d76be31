package unnamed;

/** The engine failed (playback error), without detail (one shared instance). */
public final class PlaybackFailure implements EngineError {
    public static final PlaybackFailure INSTANCE = new PlaybackFailure();

    private PlaybackFailure() {
    }

    @Override
    public String toString() {
        return "PlaybackFailure";
    }
}
