/*
 * Invoking this callback with a composer and an Integer calls Positioned.place. It passes the
 * stored scale, dispatcher and index, plus a key built from baseFlags with bit 0 forced on.
 */
package unnamed;

import kotlin.Unit;

public final class PositionedCallback implements SuspendFunction2 {
  public final int mode;
  public final float scale;
  public final Dispatcher dispatcher;
  public final int baseFlags;
  public final int index;

  public PositionedCallback(float scale, Dispatcher composable, int baseFlags, int index, int mode) {
    this.mode = mode;
    this.scale = scale;
    this.dispatcher = composable;
    this.baseFlags = baseFlags;
    this.index = index;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int mode = this.mode;
    Unit unit = Unit.INSTANCE;
    int index = this.index;
    int baseFlags = this.baseFlags;
    Dispatcher composable = this.dispatcher;
    float scale = this.scale;
    ty1 composer = (ty1) obj;
    ((Integer) obj2).getClass();
    // Both branches make the same call, so mode does not change the outcome.
    switch (mode) {
      case 0:
        // baseFlags | 1 sets the lowest bit before keyOf. For example, 6 becomes 7, while 7 stays
        // 7.
        Positioned.place(scale, composable, composer, ColorConv.keyOf(baseFlags | 1), index);
        return unit;
      default:
        Positioned.place(scale, composable, composer, ColorConv.keyOf(baseFlags | 1), index);
        return unit;
    }
  }
}
