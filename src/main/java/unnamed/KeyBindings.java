package unnamed;

import android.view.KeyEvent;

import androidx.compose.ui.input.key.Key_androidKt;

/**
 * The player's remote-key groups (seek back/forward, select, back) as Compose Key values (packed
 * longs), and the membership test the key handlers use. Its body is the plainest form its callers
 * (KeySeekHandler, KeyToggleHandler) show: a key matches a group when it is one of the group's keys.
 */
public final class KeyBindings {
    /** D-pad left and the media rewind key seek back. */
    public static final long[] SEEK_BACK = {
            Key_androidKt.Key(KeyEvent.KEYCODE_DPAD_LEFT),
            Key_androidKt.Key(KeyEvent.KEYCODE_MEDIA_REWIND),
    };

    /** D-pad right and the media fast-forward key seek forward. */
    public static final long[] SEEK_FORWARD = {
            Key_androidKt.Key(KeyEvent.KEYCODE_DPAD_RIGHT),
            Key_androidKt.Key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD),
    };

    /** The keys that confirm (d-pad centre, enter). */
    public static final long[] selectKeys = {
            Key_androidKt.Key(KeyEvent.KEYCODE_DPAD_CENTER),
            Key_androidKt.Key(KeyEvent.KEYCODE_ENTER),
            Key_androidKt.Key(KeyEvent.KEYCODE_NUMPAD_ENTER),
    };

    /** The keys that go back. */
    public static final long[] backKeys = {
            Key_androidKt.Key(KeyEvent.KEYCODE_BACK),
            Key_androidKt.Key(KeyEvent.KEYCODE_ESCAPE),
    };

    private KeyBindings() {
    }

    /** True when key is one of keys. */
    public static boolean matches(long key, long[] keys) {
        for (long k : keys) {
            if (k == key) {
                return true;
            }
        }
        return false;
    }
}
