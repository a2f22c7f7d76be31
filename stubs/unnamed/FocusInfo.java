// Stand-in name for androidx.compose.ui.focus.FocusProperties (R8-renamed) as the interop focus
// node writes it; holds the real FocusProperties and hands canFocus on to it. The focused rect of
// the embedded view has no counterpart in compose-ui 1.8.2's FocusProperties, so it is only kept here.
package unnamed;

import android.graphics.Rect;
import androidx.compose.ui.focus.FocusProperties;

public final class FocusInfo {
    public final FocusProperties real;
    public Rect focusedRect;

    public FocusInfo(FocusProperties real) {
        this.real = real;
    }

    // FocusProperties.canFocus
    public void setCanFocus(boolean canFocus) {
        real.setCanFocus(canFocus);
    }

    // the focused rect inside the embedded view (kept only; see above)
    public void setFocusedRect(Rect rect) {
        this.focusedRect = rect;
    }
}
