/*
 * Resumes the wrapped CoroutineResumer with a fixed default value chosen by index, then returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.core.settings.SubtitleStyle;

public final class DefaultValueCall implements ActionHandler {
  /**
   * Set once at construction, so the same instance delivers the same value on every handle() call.
   * For example, index 5 always delivers SubtitleStyle.Position.DEFAULT.
   */
  public final int index;
  public final CoroutineResumer inner;

  public DefaultValueCall(CoroutineResumer inner, int index) {
    this.index = index;
    this.inner = inner;
  }

  @Override
  public final Object handle() {
    int index = this.index;
    Unit unit = Unit.INSTANCE;
    CoroutineResumer inner = this.inner;
    // Index 0 delivers an empty string and 1 delivers the boxed int -1. Any other index delivers
    // SubtitleStyle.Position.DEFAULT.
    switch (index) {
      case 0:
        inner.resume("");
        return unit;
      case 1:
        inner.resume(-1);
        return unit;
      default:
        inner.resume(SubtitleStyle.Position.DEFAULT);
        return unit;
    }
  }
}
