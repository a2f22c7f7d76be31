// Plain stand-in (R8-renamed; identity not settled): the modifier element that
// ComposeUiHelper.wrapWithCallback chains onto a modifier with its ob callback. No file shows when
// the callback runs, so the element only holds it (no caller of wrapWithCallback exists).
package unnamed;

import androidx.compose.ui.Modifier;

public final class cq4 implements Modifier.Element {
    public final ob callback;

    public cq4(ob callback) {
        this.callback = callback;
    }
}
