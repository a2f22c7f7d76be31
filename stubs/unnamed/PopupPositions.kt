// Stand-in names (R8-renamed) for the compose-ui popup-position types as the Java files call them,
// on packed values; each hands on to the library type.
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.round
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.window.PopupPositionProvider

// hr4: androidx.compose.ui.window.PopupPositionProvider (e = calculatePosition on packed IntSize /
// IntOffset values); extends the library interface, whose calculatePosition goes through e.
interface hr4 : PopupPositionProvider {
    fun e(bounds: nj2, windowSize: Long, layoutDirection: LayoutDirection, contentSize: Long): Long

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val p = e(nj2(anchorBounds), PopupPacking.size(windowSize), layoutDirection, PopupPacking.size(popupContentSize))
        return IntOffset((p shr 32).toInt(), p.toInt())
    }
}

// nj2: androidx.compose.ui.unit.IntRect (a = topLeft, packed); holds the real one.
class nj2(@JvmField val rect: IntRect) {
    fun a(): Long = PopupPacking.intOffset(rect.topLeft)
}

// o24: foundation's OffsetProvider (a = provide, a packed Offset; Offset.Unspecified when unknown).
fun interface o24 {
    fun a(): Long
}

// jj2: IntOffset arithmetic (c = IntOffset.plus) on packed values.
object jj2 {
    @JvmStatic fun c(a: Long, b: Long): Long =
        PopupPacking.intOffset(IntOffset((a shr 32).toInt(), a.toInt()) + IntOffset((b shr 32).toInt(), b.toInt()))
}

object PopupPacking {
    @JvmStatic fun size(s: IntSize): Long = (s.width.toLong() shl 32) or (s.height.toLong() and 0xffffffffL)
    @JvmStatic fun intOffset(o: IntOffset): Long = (o.x.toLong() shl 32) or (o.y.toLong() and 0xffffffffL)
    // Offset.round() of a packed Offset, giving a packed IntOffset
    @JvmStatic fun round(offset: Long): Long =
        intOffset(Offset(Float.fromBits((offset ushr 32).toInt()), Float.fromBits(offset.toInt())).round())
}
