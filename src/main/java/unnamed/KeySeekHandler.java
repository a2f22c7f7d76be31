/*
 * Turns a Compose key event into a seek request. Back-seek keys pass the negative step to the
 * callback, and forward-seek keys pass the positive step. The returned boolean says whether the
 * event was consumed.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeySeekHandler implements CoroutineResumer {
    public final CoroutineResumer callback;
    public final long step;

    public KeySeekHandler(long step, CoroutineResumer callback) {
        this.callback = callback;
        this.step = step;
    }

    @Override
    public final Object invoke(Object input) {
        KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) input).getNativeKeyEvent();
        // Events whose mapped action is not 2 are left unconsumed.
        if (KeyEventMapper.actionOf(event) != 2) {
            return false;
        }
        long key = QueryExecutor.toKeyId(event.getKeyCode());
        if (KeyBindings.matches(key, KeyBindings.SEEK_BACK)) {
            this.callback.invoke(-this.step);
            return true;
        }
        boolean handled = false;
        if (KeyBindings.matches(key, KeyBindings.SEEK_FORWARD)) {
            this.callback.invoke(this.step);
            handled = true;
        }
        return handled;
    }
}
