package unnamed;

public interface PlaybackSource2 {
  boolean isRunning();

  long getDuration();

  TypeAdapter getAdapter();

  VectorValue getVector(long time);

  /**
   * True at or after getDuration(); with duration 500, time 500 is already finished.
   */
  default boolean isFinished(long time) {
    return time >= getDuration();
  }

  Object getValue(long time);

  Object getTarget();
}
