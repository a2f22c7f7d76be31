// Plain stand-in for a compose-foundation library internal that first-commit CallbackAdapter kind 14 reads (the legacy
// text field's key input, TextFieldKeyInput, internal in foundation 1.8.2): only the members it touches; nothing in the
// build makes one.
// A text field key command (KeyCommand): whether it edits the text.
package unnamed;

public class KeyCommand {
    public boolean editing;
}
