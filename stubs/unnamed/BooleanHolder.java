// Plain stand-in for a compose-foundation library internal that first-commit CallbackAdapter kind 14 reads (the legacy
// text field's key input, TextFieldKeyInput, internal in foundation 1.8.2): only the members it touches; nothing in the
// build makes one.
// Kotlin's Ref.BooleanRef as R8 left it (its field named value).
package unnamed;

public class BooleanHolder {
    public boolean value;
}
