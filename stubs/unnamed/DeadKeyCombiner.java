// Plain stand-in for a compose-foundation library internal that first-commit CallbackAdapter kind 14 reads (the legacy
// text field's key input, TextFieldKeyInput, internal in foundation 1.8.2): only the members it touches; nothing in the
// build makes one.
// The dead key waiting to combine with the next character (CallbackAdapter itself does the combining).
package unnamed;

public class DeadKeyCombiner {
    public Integer pendingDeadChar;
}
