/*
 * Continuation frame for Runner.run. On resume it saves the result, flags state and calls run
 * again with a null first argument and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationHolder extends Continuation2 {
  public Object value;
  public int state;
  public final Runner owner;

  public ContinuationHolder(Runner owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.value = obj;
    // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of state as they
    // were.
    this.state |= Integer.MIN_VALUE;
    return this.owner.run(null, this);
  }
}
