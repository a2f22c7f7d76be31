// Stand-in name for compose-ui's FocusInteropUtils.android.kt helpers as R8 kept them
// (toViewDirection = FocusDirection.toAndroidFocusDirection, requestFocus = View.requestInteropFocus)
// and FocusEnterExitScope.requestedFocusDirection (direction, boxed). Hands on to compose-ui; the
// helpers are internal there and their JVM names mangled, hence Kotlin and the suppression.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection

object FocusInterop {
    // FocusEnterExitScope.requestedFocusDirection, boxed
    @JvmStatic
    fun direction(scope: FocusEnterExitScope): Any = scope.requestedFocusDirection

    // FocusDirection.toAndroidFocusDirection(): View.FOCUS_* or null
    @JvmStatic
    fun toViewDirection(direction: Any): Int? = (direction as FocusDirection).toAndroidFocusDirection()

    // View.requestInteropFocus(direction, rect)
    @JvmStatic
    fun requestFocus(view: View, direction: Int?, rect: Rect?): Boolean = view.requestInteropFocus(direction, rect)
}
