/*
 * Continuation frame for FlingGestureHandler.animateAfterDelay, with slots for a handler, points,
 * a velocity and a state. On resume it saves the result, sets the sign bit of state and calls the
 * function again with null arguments, a 0L delay and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LoadContinuation extends Continuation2 {
  public FlingGestureHandler store;
  public Point first;
  public FlingVelocity second;
  public FlingState third;
  public Point fourth;
  public Object value;
  public int state;

  public LoadContinuation(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.value = obj;
    this.state |= Integer.MIN_VALUE;
    return FlingGestureHandler.animateAfterDelay(
        null, null, null, null, null, 0L, this);
  }
}
