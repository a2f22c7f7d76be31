// Stand-in name for a merged R8 facade over Compose UI's key-event helpers (KeyEvent_androidKt's
// getType/getKey) and compose-ui-graphics' RectangleShape, on top of androidx.compose.ui.Modifier.Node
// (the base that KeyMapperAdapter and DelegatingNodeWrapper extend). Hands on to compose-ui: each
// member forwards to the real function (their JVM names are mangled, so Java callers reach them
// through here).
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

abstract class KeyEventMapper : Modifier.Node() {
    companion object {
        // RectangleShape (RectangleShapeKt.getRectangleShape), the shape that Modifier.background
        // takes by default; the files name it both ways.
        @JvmField
        val rectangle: Shape = RectangleShape

        @JvmField
        val DEFAULT: Shape = RectangleShape

        // KeyEvent.type (KeyEvent_androidKt.getType): 0 = Unknown, 1 = KeyUp, 2 = KeyDown.
        @JvmStatic
        fun getType(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
            KeyEventType.KeyDown -> 2
            KeyEventType.KeyUp -> 1
            else -> 0
        }

        // KeyEvent.type under its other R8 names.
        @JvmStatic
        fun getKeyAction(event: android.view.KeyEvent): Int = getType(event)

        @JvmStatic
        fun actionOf(event: android.view.KeyEvent): Int = getType(event)

        // KeyEvent.key (KeyEvent_androidKt.getKey), as the Key's packed long value.
        @JvmStatic
        fun keyOf(event: android.view.KeyEvent): Long = KeyEvent(event).key.keyCode

        // Not compose-ui: the app's hide/rename key of a movie (StalkerRequestCoroutine mode 2), a
        // function R8 merged into this class; hands on to the app's HideKeys.kt.
        @JvmStatic
        fun keyOf(movie: MovieEntry): String = hideKeyOf(movie)
    }
}
