/*
 * Reports focus info for a view-backed node: it can take focus only when attached and its view
 * contains something focusable, and the focused descendant's rectangle is given relative to that
 * view.
 */
package unnamed;

import android.view.View;

public final class FocusableAccessibilityNode extends hp3 implements FocusInfoProvider {
    @Override
    public final void populateFocusInfo(FocusInfo info) {
        View view = NodeViews.requireView(this);
        info.setCanFocus(getNode().isAttached() && NodeViews.requireView(this).hasFocusable());
        View findFocus = view.findFocus();
        if (findFocus != null) {
            info.setFocusedRect(FocusRects.relativeTo(findFocus, view));
        }
    }
}
