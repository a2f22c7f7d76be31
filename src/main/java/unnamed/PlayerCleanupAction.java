package unnamed;

import kotlin.Unit;

/**
 * Mode 0 registers a mode-1 copy of itself as a cleanup. Mode 1 does the disposal. Other modes
 * release target when flag holds true.
 */
public final class PlayerCleanupAction implements CoroutineResumer {
  public final int mode;
  public final as1 target;
  public final zw3 flag;

  public PlayerCleanupAction(int mode, as1 target, zw3 flag) {
    this.mode = mode;
    this.target = target;
    this.flag = flag;
  }

  @Override
  public final Object resume(Object arg) {
    int mode = this.mode;
    Unit unit = Unit.INSTANCE;
    zw3 flag = this.flag;
    as1 target = this.target;
    switch (mode) {
      case 0:
        StateScope scope = (StateScope) arg;
        scope.getClass();
        scope.registerCleanup(new PlayerCleanupAction(1, target, flag));
        return unit;
      case 1:
        ((PlaybackState) arg).getClass();
        // A value stored in flag takes priority over target. flag is cleared before disposal, so a
        // failed focus request still leaves it null.
        as1 current = (as1) flag.getValue();
        if (current != null) {
          target = current;
        }
        flag.setValue(null);
        try {
          as1.a(target);
        } catch (Throwable ignored) {
        }
        return unit;
      default:
        StateScope releaseScope = (StateScope) arg;
        releaseScope.getClass();
        // Here flag must hold a Boolean, while mode 1 reads it as as1.
        if (((Boolean) flag.getValue()).booleanValue()) {
          releaseScope.release(target);
        }
        return unit;
    }
  }
}
