package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingOperation extends Continuation2 {
  public PagingScope session;
  public Connection connection;
  public Source source;
  public boolean retried;
  public Object input;
  public int label;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.input = obj;
    // Marks the label's sign bit, then re-enters ActionResult.run with null placeholders and this
    // frame.
    this.label |= Integer.MIN_VALUE;
    return ActionResult.run(null, null, false, this);
  }

  public SuspendingOperation(Continuation completion) {
    super(completion);
  }
}
