// Plain stand-in for a compose-foundation library internal that first-commit CallbackAdapter kind 14 reads (the legacy
// text field's key input, TextFieldKeyInput, internal in foundation 1.8.2): only the members it touches; nothing in the
// build makes one.
// The field's value (TextFieldValue: text and packed selection range); copy is its copy with defaults.
package unnamed;

public class TextFieldState {
    public final AnnotatedText text;
    public final long selection;

    public TextFieldState(AnnotatedText text, long selection) {
        this.text = text;
        this.selection = selection;
    }

    /** copy(text, selection) with the composition left as it was ({@code defaults} names the defaulted ones). */
    public static TextFieldState copy(TextFieldState value, AnnotatedText text, long selection, int defaults) {
        return new TextFieldState(text, selection);
    }
}
