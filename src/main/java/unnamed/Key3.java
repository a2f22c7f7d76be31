package unnamed;

// Base type of keys (IndexedKey, a key paired with an index, extends it); plainest form its callers
// show: no member is called on it. (SuspendingContinuationC's static Key3.await(long, ?, frame) is
// the frame of a suspend function whose body no file shows: left out.)
public abstract class Key3 {
}
