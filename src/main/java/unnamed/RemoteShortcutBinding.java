/*
 * Holds one shortcut as an immutable value with equality over key code, press and action, so
 * bindings in a list can be compared and matched by value.
 */
package unnamed;

import java.util.Objects;

import tv.own.owntv.core.settings.RemoteShortcutAction;
import tv.own.owntv.core.settings.RemoteShortcutPress;

/** One remote-key shortcut: a key code, short or long press, and the action it runs. */
public final class RemoteShortcutBinding {
    public final int keyCode;
    public final RemoteShortcutPress press;
    public final RemoteShortcutAction action;

    public RemoteShortcutBinding(int keyCode, RemoteShortcutPress press, RemoteShortcutAction action) {
        // Calling getClass() on a null press or action throws NullPointerException, so neither
        // field is ever null.
        press.getClass();
        action.getClass();
        this.keyCode = keyCode;
        this.press = press;
        this.action = action;
    }

    public int getKeyCode() { return keyCode; }

    public RemoteShortcutPress getPress() { return press; }

    public RemoteShortcutAction getAction() { return action; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteShortcutBinding)) return false;
        RemoteShortcutBinding that = (RemoteShortcutBinding) other;
        // Press and action are compared by reference, not with equals.
        return keyCode == that.keyCode && press == that.press && action == that.action;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal bindings get equal hashes.
        return Objects.hash(keyCode, press, action);
    }

    @Override
    public String toString() {
        return "RemoteShortcutBinding(keyCode=" + keyCode + ", press=" + press + ", action=" + action + ")";
    }
}
