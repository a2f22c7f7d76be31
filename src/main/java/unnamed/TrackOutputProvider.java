/*
 * Receives per-track sinks, a seek map and an end-of-tracks signal; FACTORY is one shared
 * OutputLambda.
 */
package unnamed;

public interface TrackOutputProvider {
    OutputLambda FACTORY = new OutputLambda(25);

    void endTracks();

    TrackSink track(int arg1, int arg2);

    void seekMap(SeekableSource arg1);
}
