/*
 * Passes the stored as1 argument to the wrapped resumer when handled, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DeferredCall implements ActionHandler {
  public final int index;
  public final CoroutineResumer inner;
  public final as1 argument;

  public DeferredCall(CoroutineResumer inner, as1 argument, int index) {
    this.index = index;
    this.inner = inner;
    this.argument = argument;
  }

  @Override
  public final Object handle() {
    int index = this.index;
    Unit unit = Unit.INSTANCE;
    as1 argument = this.argument;
    CoroutineResumer inner = this.inner;
    // All three branches make the same call, so every index value gives the same result.
    switch (index) {
      case 0:
        inner.resume(argument);
        return unit;
      case 1:
        inner.resume(argument);
        return unit;
      default:
        inner.resume(argument);
        return unit;
    }
  }
}
