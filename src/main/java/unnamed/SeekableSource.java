/*
 * Contract for a source that reports its duration in microseconds and its readiness, and returns a
 * BoundPair for an offset; a source is unseekable unless it overrides isSeekable.
 */
package unnamed;

public interface SeekableSource {

  long getDurationUs();

  default boolean isSeekable() {
    return false;
  }

  BoundPair readAt(long offset);

  boolean isReady();
}
