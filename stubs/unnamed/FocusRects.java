// Stand-in name for the interop focus helper that gives the focused descendant's rect in the
// coordinates of the embedded view (R8-renamed; relativeTo); uses android.view.View's own
// getFocusedRect and offsetDescendantRectToMyCoords.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class FocusRects {
    private FocusRects() {
    }

    public static Rect relativeTo(View focused, View view) {
        Rect rect = new Rect();
        focused.getFocusedRect(rect);
        if (focused != view && view instanceof ViewGroup) {
            ((ViewGroup) view).offsetDescendantRectToMyCoords(focused, rect);
        }
        return rect;
    }
}
