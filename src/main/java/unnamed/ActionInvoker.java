/*
 * Invoking this callback with a composer and an Integer draws one of three UI pieces, picked by
 * the mode fixed at construction. Each piece gets the stored scope, the dispatcher and a key from
 * ColorConv.keyOf(49).
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker implements SuspendFunction2 {
  public final int mode;
  public final ip3 scope;
  public final Dispatcher dispatcher;

  public ActionInvoker(ip3 scope, Dispatcher composable, int flags, int mode) {
    this.mode = mode;
    this.scope = scope;
    this.dispatcher = composable;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int mode = this.mode;
    Unit unit = Unit.INSTANCE;
    Dispatcher composable = this.dispatcher;
    ip3 scope = this.scope;
    ty1 composer = (ty1) obj;
    ((Integer) obj2).getClass();
    // Mode 0 draws Panel and mode 1 draws CircleIconButton. Any other value, negative ones
    // included, falls through to Containers.show. Every branch returns Unit.
    switch (mode) {
      case 0:
        CommonUi.Panel(scope, composable, composer, ColorConv.keyOf(49));
        return unit;
      case 1:
        CommonUi.CircleIconButton(scope, composable, composer, ColorConv.keyOf(49));
        return unit;
      default:
        Containers.show(scope, composable, composer, ColorConv.keyOf(49));
        return unit;
    }
  }
}
