/*
 * Handles focus moving into a node that is backed by an Android View. Kind 0 acts only when
 * neither the view nor its children hold focus. It then requests view focus, passing the direction
 * of the Compose focus move and the bounds of the currently focused Compose target, shifted into
 * the view's coordinates. If the view refuses, the Compose focus change is cancelled. Other kinds
 * only require that the node has a view.
 */
package unnamed;

import kotlin.Unit;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.focus.FocusEnterExitScope;
import androidx.compose.ui.focus.FocusOwner;
import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.node.Owner;

public final class FocusMoveHandler implements CoroutineResumer {
    public final int kind;
    public final FocusNode node;

    public FocusMoveHandler(FocusNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        FocusNode node = this.node;
        FocusEnterExitScope event = (FocusEnterExitScope) obj;
        switch (i) {
            case 0:
                View view = NodeViews.requireView(node);
                if (!view.isFocused() && !view.hasFocus()) {
                    FocusOwner focusOwner = ((Owner) Extensions.requireOwner(node)).getFocusOwner();
                    View rootView = NodeRoots.rootView(node);
                    Integer direction = FocusInterop.toViewDirection(FocusInterop.direction(event));
                    // Both screen origins are read so the bounds can be shifted by the root origin
                    // minus the view origin. Example: root at (0,0), view at (100,50) and a
                    // focused left edge of 120 give a rect left of 20.
                    int[] iArr = new int[2];
                    rootView.getLocationOnScreen(iArr);
                    int[] iArr2 = new int[2];
                    view.getLocationOnScreen(iArr2);
                    FocusTargetNode focused = FocusSearch.findFocused(((FocusOwnerImpl) focusOwner).getRootFocusNode$ui_release());
                    // rect stays null when no Compose target is focused, and requestFocus then
                    // receives no previous bounds.
                    Rect rect = null;
                    androidx.compose.ui.geometry.Rect bounds = null;
                    if (focused != null) {
                        bounds = FocusSearch.focusRect(focused);
                    }
                    // Focused bounds translated from the root view into this view's coordinates
                    if (bounds != null) {
                        rect = new Rect((int) bounds.getLeft() + iArr[0] - iArr2[0], (int) bounds.getTop() + iArr[1] - iArr2[1], (int) bounds.getRight() + iArr[0] - iArr2[0], (int) bounds.getBottom() + iArr[1] - iArr2[1]);
                    }
                    // A refused request cancels the Compose focus change.
                    if (!FocusInterop.requestFocus(view, direction, rect)) {
                        event.cancelFocusChange();
                    }
                }
                return unit;
            default:
                NodeViews.requireView(node);
                return unit;
        }
    }
}
