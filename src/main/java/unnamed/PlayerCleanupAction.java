package unnamed;

import kotlin.Unit;

/**
 * Mode 0 registers a mode-1 copy of itself as a cleanup. Mode 1 does the disposal. Other modes
 * release target when flag holds true.
 */
public final class PlayerCleanupAction implements CoroutineResumer {
  public final int mode;
  public final BooleanState2 target;
  public final zw3 flag;

  public PlayerCleanupAction(int mode, BooleanState2 target, zw3 flag) {
    this.mode = mode;
    this.target = target;
    this.flag = flag;
  }

  @Override
  public final Object resume(Object arg) {
    int mode = this.mode;
    Unit unit = Unit.INSTANCE;
    zw3 flag = this.flag;
    BooleanState2 target = this.target;
    switch (mode) {
      case 0:
        StateScope scope = (StateScope) arg;
        scope.getClass();
        scope.registerCleanup(new PlayerCleanupAction(1, target, flag));
        return unit;
      case 1:
        ((PlaybackState) arg).getClass();
        // A value stored in flag takes priority over target. flag is cleared before disposal, so a
        // failed dispose still leaves it null.
        BooleanState2 current = (BooleanState2) flag.getValue();
        if (current != null) {
          target = current;
        }
        flag.setValue(null);
        try {
          BooleanState2.dispose(target);
        } catch (Throwable ignored) {
        }
        return unit;
      default:
        StateScope releaseScope = (StateScope) arg;
        releaseScope.getClass();
        // Here flag must hold a Boolean, while mode 1 reads it as BooleanState2.
        if (((Boolean) flag.getValue()).booleanValue()) {
          releaseScope.release(target);
        }
        return unit;
    }
  }
}
