/*
 * A source whose value and vector are read at a given time; isFinished defaults to true once time
 * reaches getDuration.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.TwoWayConverter;

public interface PlaybackSource2 {
  boolean isRunning();

  long getDuration();

  TwoWayConverter getAdapter();

  AnimationVector getVector(long time);

  default boolean isFinished(long time) {
    return time >= getDuration();
  }

  Object getValue(long time);

  Object getTarget();
}
