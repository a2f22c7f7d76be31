// Plain stand-in for a compose-foundation library internal that first-commit CallbackAdapter kind 14 reads (the legacy
// text field's key input, TextFieldKeyInput, internal in foundation 1.8.2): only the members it touches; nothing in the
// build makes one.
// The prepared selection (TextFieldPreparedSelection) that a key command edits: the text and selection it ends with.
package unnamed;

import androidx.compose.ui.text.input.OffsetMapping;

public class TextEditBuffer {
    public AnnotatedText text;
    public long selection;

    public TextEditBuffer(TextFieldState value, OffsetMapping offsetMapping, Object layout, CursorAnchor anchor) {
        this.text = value.text;
        this.selection = value.selection;
    }
}
