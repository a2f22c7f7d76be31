/*
 * Continuation frame for ActionResult.run, with slots for a collector, a channel, its iterator and
 * a retried flag. On resume it records the result in input, sets the sign bit of label and calls
 * run with null, null, false and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingOperation extends Continuation2 {
  public FlowCollector session;
  public ReceiveChannel connection;
  public ChannelIterator source;
  public boolean retried;
  public Object input;
  public int label;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.input = obj;
    this.label |= Integer.MIN_VALUE;
    return ActionResult.run(null, null, false, this);
  }

  public SuspendingOperation(Continuation completion) {
    super(completion);
  }
}
