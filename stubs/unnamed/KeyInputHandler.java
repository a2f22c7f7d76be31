// Plain stand-in for a compose-foundation library internal that first-commit CallbackAdapter kind 14 reads (the legacy
// text field's key input, TextFieldKeyInput, internal in foundation 1.8.2): only the members it touches; nothing in the
// build makes one.
package unnamed;

import java.util.List;
import androidx.compose.ui.text.input.OffsetMapping;
import kotlin.jvm.functions.Function1;

public class KeyInputHandler {
    public CursorAnchor anchor;
    public boolean editable;
    public DeadKeyCombiner deadKeyCombiner;
    public TextFieldState value;
    public OffsetMapping offsetMapping;
    public Layout textLayout;
    public Function1<Object, Object> onValueChange;
    public InputState inputState;

    /** Applies edit commands to the field (library code; nothing here). */
    public void applyCommands(List<?> commands) {
    }

    /** The text layout holder; its snapshot is the current layout (none here). */
    public static class Layout {
        public Object snapshot() {
            return null;
        }
    }

    /** The field's input state: whether a key changed it. */
    public static class InputState {
        public boolean changed;
    }
}
