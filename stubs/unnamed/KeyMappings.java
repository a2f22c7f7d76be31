// Plain stand-in for a compose-foundation library internal that first-commit CallbackAdapter kind 14 reads (the legacy
// text field's key input, TextFieldKeyInput, internal in foundation 1.8.2): only the members it touches; nothing in the
// build makes one.
// The key-to-command mapping (KeyMapping, defaultKeyMapping); the library's table is not copied, so DEFAULT maps none.
package unnamed;

import android.view.KeyEvent;

public interface KeyMappings {
    KeyMappings DEFAULT = event -> null;

    KeyCommand map(KeyEvent event);
}
