// Bridge for Java callers to compose-ui-unit's value classes (IntSize, IntOffset): their box and
// unbox functions have mangled JVM names, so the Java files (and the placement blocks of their layout
// nodes) reach them through here. Hands on to the real classes.
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

object UiPacking {
    // IntSize(width, height) boxed, as a Kotlin lambda (IntSize, ...) -> ... receives it.
    @JvmStatic fun boxIntSize(width: Int, height: Int): Any = IntSize(width, height)

    // A boxed IntOffset as its packed long (x in the high 32 bits, y in the low).
    @JvmStatic fun packIntOffset(offset: Any): Long {
        val o = offset as IntOffset
        return (o.x.toLong() shl 32) or (o.y.toLong() and 0xffffffffL)
    }

    // Placeable.PlacementScope.placeRelativeWithLayer(placeable, x, y) with the default layer block.
    @JvmStatic fun placeRelativeWithLayer(scope: ti4, placeable: ui4, x: Int, y: Int) {
        with(scope.scope) { placeable.placeable.placeRelativeWithLayer(x, y) }
    }
}
