package unnamed;

import android.view.KeyEvent;
import tv.own.owntv.player.HudDialog;

/**
 * Key handlers (R8-merged, onKeyEvent / onPreviewKeyEvent lambdas) of ComposeUiHelper.PlayerHud:
 * kind 12, the channel keys (CHANNEL_UP / CHANNEL_DOWN, when the caller gave both callbacks): drops
 * pending digits, changes the channel and counts the change (the HUD shows it briefly);
 * kind 13, the preview of every key while the controls are hidden and no popover is open: a key
 * press brings the controls back, and the key is not consumed (the haptic feedback and seek state
 * it captures take no part in this plainest form).
 * Their plainest form; other kinds are shown by no file.
 */
public final class np implements CoroutineResumer {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public np(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object event) {
        KeyEvent key = ((androidx.compose.ui.input.key.KeyEvent) event).getNativeKeyEvent();
        switch (kind) {
            case 12: {
                ActionHandler onUp = (ActionHandler) second;
                ActionHandler onDown = (ActionHandler) third;
                if (onUp == null || onDown == null) {
                    return Boolean.FALSE;
                }
                int code = key.getKeyCode();
                if (code != KeyEvent.KEYCODE_CHANNEL_UP && code != KeyEvent.KEYCODE_CHANNEL_DOWN) {
                    return Boolean.FALSE;
                }
                if (key.getAction() == KeyEvent.ACTION_DOWN) {
                    ((ActionHandler) first).invoke();
                    if (code == KeyEvent.KEYCODE_CHANNEL_UP) {
                        onUp.invoke();
                    } else {
                        onDown.invoke();
                    }
                    xf4 counter = (xf4) fourth;
                    counter.i(counter.h() + 1);
                }
                return Boolean.TRUE;
            }
            case 13: {
                zw3 controlsShown = (zw3) second;
                zw3 dialog = (zw3) third;
                if (key.getAction() == KeyEvent.ACTION_DOWN && !Boolean.TRUE.equals(controlsShown.getValue())
                        && dialog.getValue() == HudDialog.NONE) {
                    controlsShown.setValue(Boolean.TRUE);
                }
                return Boolean.FALSE;
            }
            default:
                throw new IllegalStateException("np kind " + kind + " is not filled");
        }
    }
}
