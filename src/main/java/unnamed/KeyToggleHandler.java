/*
 * A one-argument callback that writes into a shared mutable state, with behavior chosen by kind.
 * Kind 0 stores a Long, kind 1 stores a Boolean, kind 2 flips a Boolean on a matching select key
 * event, and any other kind sets the state to true on a non-back key event. Kinds 0 and 1 return
 * Unit. The key kinds return whether they acted on the event.
 */
package unnamed;

import kotlin.Unit;

import android.view.KeyEvent;

public final class KeyToggleHandler implements CoroutineResumer {
    public final int kind;
    public final zw3 state;

    public KeyToggleHandler(zw3 mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean handled = false;
        zw3 mutableState = this.state;
        switch (kind) {
            case 0:
                // Any Number is accepted and converted with longValue, so an Integer 5 is stored
                // as 5L.
                mutableState.setValue(Long.valueOf(((Number) value).longValue()));
                return unit;
            case 1:
                Boolean bool = (Boolean) value;
                // getClass makes a null value throw NullPointerException before it reaches the
                // state.
                bool.getClass();
                mutableState.setValue(bool);
                return unit;
            case 2:
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) value).getNativeKeyEvent();
                keyEvent.getClass();
                // The key must be in selectKeys and the action must map to 1. Any other event
                // leaves the state unchanged and returns false.
                if (KeyBindings.matches(QueryExecutor.mapKey(keyEvent.getKeyCode()), KeyBindings.selectKeys) && KeyEventMapper.getKeyAction(keyEvent) == 1) {
                    // The state must already hold a non-null Boolean. A true value becomes false
                    // and the reverse.
                    mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                    handled = true;
                }
                return Boolean.valueOf(handled);
            default:
                KeyEvent otherKeyEvent = ((androidx.compose.ui.input.key.KeyEvent) value).getNativeKeyEvent();
                otherKeyEvent.getClass();
                // Only action 2 counts, and keys in backKeys are excluded. Those events return
                // false without touching the state.
                if (KeyEventMapper.getKeyAction(otherKeyEvent) == 2 && !KeyBindings.matches(QueryExecutor.mapKey(otherKeyEvent.getKeyCode()), KeyBindings.backKeys)) {
                    mutableState.setValue(Boolean.TRUE);
                    handled = true;
                }
                return Boolean.valueOf(handled);
        }
    }
}
