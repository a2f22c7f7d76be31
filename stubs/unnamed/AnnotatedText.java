// Plain stand-in for a compose-foundation library internal that first-commit CallbackAdapter kind 14 reads (the legacy
// text field's key input, TextFieldKeyInput, internal in foundation 1.8.2): only the members it touches; nothing in the
// build makes one.
// The field's text (AnnotatedString) as the value and the edit buffer hold it: a wrapper of the real one.
package unnamed;

import androidx.compose.ui.text.AnnotatedString;

public class AnnotatedText {
    public final AnnotatedString value;

    public AnnotatedText(AnnotatedString value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnnotatedText && value.equals(((AnnotatedText) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
