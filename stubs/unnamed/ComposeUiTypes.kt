// Stand-ins for Compose UI / foundation / material3 types under their R8-renamed names whose
// library interfaces have members with mangled JVM names (value-class parameters), so that only
// Kotlin can implement them; each hands on by delegation to the real compose-ui / foundation /
// material3 object it wraps.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// Stand-in name for androidx.compose.ui.graphics.Shape values (R8-renamed); hands on to the wrapped Shape.
open class i45(@JvmField val shape: Shape) : Shape by shape {
    override fun equals(other: Any?): Boolean = other is i45 && other.shape == shape
    override fun hashCode(): Int = shape.hashCode()
    override fun toString(): String = shape.toString()
}

// Stand-in name for RectangleShape's type (R8-renamed); hands on to compose-ui's RectangleShape.
class u27 : i45(RectangleShape)

// Stand-in name for ColumnKt.columnMeasurePolicy's result (R8-renamed ColumnMeasurePolicy); hands on to foundation-layout.
class ia0(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy {
    override fun equals(other: Any?): Boolean = other is ia0 && other.policy == policy
    override fun hashCode(): Int = policy.hashCode()
}

// Stand-in name for RowKt.rowMeasurePolicy's result (R8-renamed RowMeasurePolicy); hands on to foundation-layout.
class t45(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy {
    override fun equals(other: Any?): Boolean = other is t45 && other.policy == policy
    override fun hashCode(): Int = policy.hashCode()
}

// Stand-in name for androidx.compose.ui.Alignment (R8-renamed, e.g. Alignment.Center); hands on to the wrapped one.
class ss(@JvmField val alignment: Alignment) : n6, Alignment by alignment {
    override fun equals(other: Any?): Boolean = other is ss && other.alignment == alignment
    override fun hashCode(): Int = alignment.hashCode()
}

// Stand-in name for androidx.compose.ui.Alignment.Vertical (R8-renamed); hands on to the wrapped one.
class rs(@JvmField val alignment: Alignment.Vertical) : Alignment.Vertical by alignment {
    override fun equals(other: Any?): Boolean = other is rs && other.alignment == alignment
    override fun hashCode(): Int = alignment.hashCode()
}

// Stand-in name for androidx.compose.ui.Alignment.Horizontal (R8-renamed); hands on to the wrapped one.
class qs(@JvmField val alignment: Alignment.Horizontal) : Alignment.Horizontal by alignment {
    override fun equals(other: Any?): Boolean = other is qs && other.alignment == alignment
    override fun hashCode(): Int = alignment.hashCode()
}

// Stand-in name for Arrangement.SpacedAligned (R8-renamed; `new dh(space, alignmentLambda)` is
// Arrangement.spacedBy): hands on to foundation-layout's spacedBy. The lambda gets the free space
// and the layout direction and returns the offset of the group, as SpacedAligned's own does.
class dh(private val space: Float, private val alignment: kotlin.jvm.functions.Function2<Any?, Any?, Any?>?) : Arrangement.HorizontalOrVertical {
    private val horizontal: Arrangement.Horizontal
    private val vertical: Arrangement.Vertical
    init {
        if (alignment == null || alignment is zg) {
            val both = Arrangement.spacedBy(space.dp)
            horizontal = both; vertical = both
        } else {
            horizontal = Arrangement.spacedBy(space.dp, object : Alignment.Horizontal {
                override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int =
                    (alignment.invoke(space - size, layoutDirection) as Number).toInt()
            })
            vertical = Arrangement.spacedBy(space.dp, object : Alignment.Vertical {
                override fun align(size: Int, space: Int): Int =
                    (alignment.invoke(space - size, LayoutDirection.Ltr) as Number).toInt()
            })
        }
    }
    override val spacing: Dp get() = horizontal.spacing
    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        with(horizontal) { arrange(totalSize, sizes, layoutDirection, outPositions) }
    }
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        with(vertical) { arrange(totalSize, sizes, outPositions) }
    }
    // equal when the space and the alignment are, as SpacedAligned (a data class); every zg(0) is the same lambda
    override fun equals(other: Any?): Boolean = other is dh && other.space == space &&
        (other.alignment == alignment || (other.alignment is zg && alignment is zg && (other.alignment as zg).id == (alignment as zg).id))
    override fun hashCode(): Int = space.hashCode() * 31 + (if (alignment is zg) alignment.id else alignment.hashCode())
    override fun toString(): String = "Arrangement#spacedAligned(${space}.dp)"
}

// Stand-in name for androidx.compose.ui.text.TextStyle values (R8-renamed); hands on to the wrapped TextStyle.
class em6(@JvmField val style: TextStyle) {
    override fun equals(other: Any?): Boolean = other is em6 && other.style == style
    override fun hashCode(): Int = style.hashCode()
}

// Stand-in name for androidx.compose.material3.Typography (R8-renamed; the fields a..o are its
// fifteen styles in declaration order); hands on to material3's Typography.
class vw6(@JvmField val typography: Typography) {
    @JvmField val a = em6(typography.displayLarge)
    @JvmField val b = em6(typography.displayMedium)
    @JvmField val c = em6(typography.displaySmall)
    @JvmField val d = em6(typography.headlineLarge)
    @JvmField val e = em6(typography.headlineMedium)
    @JvmField val f = em6(typography.headlineSmall)
    @JvmField val g = em6(typography.titleLarge)
    @JvmField val h = em6(typography.titleMedium)
    @JvmField val i = em6(typography.titleSmall)
    @JvmField val j = em6(typography.bodyLarge)
    @JvmField val k = em6(typography.bodyMedium)
    @JvmField val l = em6(typography.bodySmall)
    @JvmField val m = em6(typography.labelLarge)
    @JvmField val n = em6(typography.labelMedium)
    @JvmField val o = em6(typography.labelSmall)
}

// Stand-in name for androidx.compose.material3.ColorScheme (R8-renamed; fields are packed colour
// values). The letters are read from their call sites: g the surface of a card, i the text
// colour of titles, j and k muted text, m the accent, o a background.
class e84(@JvmField val scheme: ColorScheme) {
    @JvmField val g: Long = scheme.surface.value.toLong()
    @JvmField val i: Long = scheme.onSurface.value.toLong()
    @JvmField val j: Long = scheme.onSurfaceVariant.value.toLong()
    @JvmField val k: Long = scheme.outline.value.toLong()
    @JvmField val m: Long = scheme.primary.value.toLong()
    @JvmField val o: Long = scheme.background.value.toLong()
}

// Stand-in name for ColorSchemeKt (R8-renamed; a = LocalColorScheme); a local of e84 that
// defaults, like material3's, to lightColorScheme().
object f84 {
    @JvmField val a: ProvidableCompositionLocal<e84> = staticCompositionLocalOf { e84(lightColorScheme()) }
}

// Stand-in name for TypographyKt (R8-renamed; a = LocalTypography); a local of vw6 that defaults,
// like material3's, to Typography().
object ww6 {
    @JvmField val a: ProvidableCompositionLocal<vw6> = staticCompositionLocalOf { vw6(Typography()) }
}

// Bridges to Compose functions whose JVM names are mangled (Dp / Color parameters), so that the
// Java stand-ins can call them.
object ComposeUiBridge {
    // Modifier.clickable(onClick) (a mangled JVM name); the glass surface of ik2.b
    @JvmStatic fun clickable(m: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier =
        m.then(Modifier.clickable(enabled = enabled, onClick = onClick))
    // Modifier.clip(shape)
    @JvmStatic fun clip(m: Modifier, shape: Shape): Modifier = m.then(Modifier.clip(shape))
    @JvmStatic fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        m.padding(start.dp, top.dp, end.dp, bottom.dp)
    @JvmStatic fun height(m: Modifier, h: Float): Modifier = m.height(h.dp)
    @JvmStatic fun width(m: Modifier, w: Float): Modifier = m.width(w.dp)
    @JvmStatic fun heightIn(m: Modifier, min: Float, max: Float): Modifier = m.heightIn(Dp(min), Dp(max))
    @JvmStatic fun widthIn(m: Modifier, min: Float, max: Float): Modifier = m.widthIn(Dp(min), Dp(max))
    @JvmStatic fun background(m: Modifier, color: Long, shape: Shape): Modifier = m.background(Color(color.toULong()), shape)
    @JvmStatic fun border(m: Modifier, width: Float, color: Long, shape: Shape): Modifier = m.border(width.dp, Color(color.toULong()), shape)
    @JvmStatic fun roundedCorners(radius: Float): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun colorCopy(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    @JvmStatic fun colorToString(color: Long): String = Color(color.toULong()).toString()
    @JvmStatic fun requestFocus(requester: androidx.compose.ui.focus.FocusRequester): Boolean = requester.requestFocus()
    @JvmStatic fun offsetMinus(a: Long, b: Long): Long = packOffset(unpackOffset(a) - unpackOffset(b))
    @JvmStatic fun offsetDistance(a: Long): Float = unpackOffset(a).getDistance()
    private fun unpackOffset(p: Long) = androidx.compose.ui.geometry.Offset(Float.fromBits((p ushr 32).toInt()), Float.fromBits(p.toInt()))
    private fun packOffset(o: androidx.compose.ui.geometry.Offset): Long = (o.x.toRawBits().toLong() shl 32) or (o.y.toRawBits().toLong() and 0xffffffffL)
    @JvmStatic fun black(): Long = Color.Black.value.toLong()
    @JvmStatic fun white(): Long = Color.White.value.toLong()
    @JvmStatic fun transparent(): Long = Color.Transparent.value.toLong()
    @JvmStatic fun alpha(color: Long): Float = Color(color.toULong()).alpha
    @JvmStatic fun dp(value: Float): Any = Dp(value)
}

// Stand-in name for compose-ui's PointerInputChange (R8-renamed; also called MediaSample, Gesture
// and HandGesture, whose callers now name this class): the library class is final, so this holds
// one and hands each member on to it. Positions are packed Offset values.
class PointerSample(@JvmField val change: androidx.compose.ui.input.pointer.PointerInputChange) {
    // PointerInputChange.position
    fun position(): Long = change.position.packedValue
    fun getPosition(): Long = change.position.packedValue
    // PointerInputChange.uptimeMillis
    fun timestamp(): Long = change.uptimeMillis
    // PointerInputChange.pressed
    fun isPressed(): Boolean = change.pressed
    fun getPressed(): Boolean = change.pressed
    // PointerInputChange.previousPressed
    fun getPreviousPressed(): Boolean = change.previousPressed
    // !PointerInputChange.pressed
    fun isReleased(): Boolean = !change.pressed
    // PointerInputChange.isConsumed
    fun isConsumed(): Boolean = change.isConsumed
    // PointerInputChange.consume()
    fun consume() = change.consume()
    override fun equals(other: Any?): Boolean = other is PointerSample && other.change == change
    override fun hashCode(): Int = change.hashCode()
}

// Stand-in name for material3's LocalTypography under its readable R8 stand-in name (the same local as ww6.a).
object TypographyLocals {
    @JvmField val typography: ProvidableCompositionLocal<vw6> = ww6.a
    @JvmField val localTypography: ProvidableCompositionLocal<vw6> = ww6.a
}

// Stand-in name for compose-ui's Density under a readable R8 stand-in name: the library interface
// (implementers give density and fontScale), plus the conversions that the Java files call and
// override by plain names (toSp(float) and toDp(long) are FontScaling's Dp.toSp / TextUnit.toDp
// on packed values, O is Density.toDp(Int)). The library's own conversions go through them.
interface DensityConverter : Density {
    // FontScaling.toSp: dp / fontScale as a packed sp TextUnit
    fun toSp(value: Float): Long = SP_TYPE or ((value / fontScale).toRawBits().toLong() and 0xffffffffL)

    // FontScaling.toDp: an sp TextUnit (packed) times fontScale
    fun toDp(value: Long): Float {
        require(value and TYPE_MASK == SP_TYPE) { "Only Sp can convert to Px" }
        return Float.fromBits(value.toInt()) * fontScale
    }

    // Density.toDp(Int): px / density, as a Dp value
    fun O(px: Int): Float = px / density

    override fun Dp.toSp(): androidx.compose.ui.unit.TextUnit =
        androidx.compose.ui.unit.TextUnit(Float.fromBits(toSp(this.value).toInt()), androidx.compose.ui.unit.TextUnitType.Sp)

    override fun androidx.compose.ui.unit.TextUnit.toDp(): Dp {
        val typeBits = when (type) {
            androidx.compose.ui.unit.TextUnitType.Sp -> SP_TYPE
            androidx.compose.ui.unit.TextUnitType.Em -> 0x200000000L
            else -> 0L
        }
        return Dp(toDp(typeBits or (value.toRawBits().toLong() and 0xffffffffL)))
    }

    companion object {
        private const val SP_TYPE = 0x100000000L
        private const val TYPE_MASK = 0xff00000000L

        // a library Density seen as a DensityConverter
        @JvmStatic fun of(density: Density): DensityConverter = density as? DensityConverter ?: object : DensityConverter {
            override val density: Float get() = density.density
            override val fontScale: Float get() = density.fontScale
        }
    }
}
