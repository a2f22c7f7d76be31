package unnamed;

/**
 * The placeholder TrackOutputProvider (kind 25, TrackOutputProvider.FACTORY): it must never be
 * used, so each call throws UnsupportedOperationException.
 */
public final class OutputLambda implements TrackOutputProvider {
    public final int kind;

    public OutputLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public TrackSink track(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void seekMap(SeekableSource seekMap) {
        throw new UnsupportedOperationException();
    }
}
