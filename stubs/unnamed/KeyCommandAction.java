// Plain stand-in for a compose-foundation library internal that first-commit CallbackAdapter kind 14 reads (the legacy
// text field's key input, TextFieldKeyInput, internal in foundation 1.8.2): only the members it touches; nothing in the
// build makes one.
// The lambda that applies a key command to the prepared selection (library code; nothing here).
package unnamed;

import kotlin.Unit;

public class KeyCommandAction {
    public KeyCommandAction(KeyCommand command, KeyInputHandler handler, BooleanHolder consumed, int kind) {
    }

    public Object invoke(TextEditBuffer buffer) {
        return Unit.INSTANCE;
    }
}
