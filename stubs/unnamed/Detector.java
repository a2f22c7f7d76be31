// Stand-in for the charset prober base of a universal charset detector (CharsetProber: R8-renamed
// getCharSetName -> getName, getConfidence -> getScore, handleData -> detect, plus the group's
// per-child "active" flag). The library is not served; this is its base as the probers use it:
// states 1 detecting, 2 found, 3 not me; scores 0..0.99.
package unnamed;

public abstract class Detector {
    // whether a group prober still feeds this child
    public boolean active = true;

    public abstract String getName();

    public abstract float getScore();

    // feeds length bytes of data; returns the state after them
    public abstract int detect(int length, byte[] data);

    public abstract void reset();
}
