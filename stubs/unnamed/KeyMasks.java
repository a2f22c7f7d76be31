// Stand-in name for Compose UI's Key (androidx.compose.ui.input.key.Key, a value class that the
// files hold as its long): Key equality and the Key constants that the remote-key handler compares
// with (R8-renamed; the real getters are mangled, so Java reaches them through here). Hands on to
// compose-ui: each constant is Key_androidKt.Key(KEYCODE_...), the way Compose defines it.
package unnamed;

import android.view.KeyEvent;
import androidx.compose.ui.input.key.Key_androidKt;

public final class KeyMasks {
    private KeyMasks() {
    }

    /** Key.DirectionCenter */
    public static final long CENTER = Key_androidKt.Key(KeyEvent.KEYCODE_DPAD_CENTER);
    /** Key.Enter */
    public static final long ENTER = Key_androidKt.Key(KeyEvent.KEYCODE_ENTER);
    /** Key.NumPadEnter */
    public static final long NUMPAD_ENTER = Key_androidKt.Key(KeyEvent.KEYCODE_NUMPAD_ENTER);
    /** Key.ChannelUp */
    public static final long CHANNEL_UP = Key_androidKt.Key(KeyEvent.KEYCODE_CHANNEL_UP);
    /** Key.ChannelDown */
    public static final long CHANNEL_DOWN = Key_androidKt.Key(KeyEvent.KEYCODE_CHANNEL_DOWN);

    /** Key.equals (equals-impl0 of the packed values) */
    public static boolean matches(long key, long other) {
        return key == other;
    }
}
