// Stand-ins for Compose UI layout types under their R8-renamed names: the measure / place API that
// the files' own layout code (measure policies, layout modifier nodes, modifier elements) works
// with. The library interfaces have members with mangled JVM names (Constraints, IntOffset are
// value classes), so these are Kotlin: each wraps or implements the real compose-ui type and
// hands on to it. Constraints and positions travel as the packed longs that the library uses.
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

// Constraints <-> its packed long (the value class's own box / unbox).
object PackedConstraints {
    private val box = Constraints::class.java.getMethod("box-impl", java.lang.Long.TYPE)
    private val unbox = Constraints::class.java.getMethod("unbox-impl")

    @JvmStatic fun of(packed: Long): Constraints = box.invoke(null, packed) as Constraints
    @JvmStatic fun pack(constraints: Constraints): Long = unbox.invoke(constraints as Any) as Long
}

// Stand-in name for compose-ui-unit's Constraints accessors on packed values (R8-renamed;
// j minWidth, h maxWidth, i minHeight, g maxHeight, d hasBoundedWidth); hands on to Constraints.
object oh0 {
    @JvmStatic fun j(constraints: Long): Int = PackedConstraints.of(constraints).minWidth
    @JvmStatic fun h(constraints: Long): Int = PackedConstraints.of(constraints).maxWidth
    @JvmStatic fun i(constraints: Long): Int = PackedConstraints.of(constraints).minHeight
    @JvmStatic fun g(constraints: Long): Int = PackedConstraints.of(constraints).maxHeight
    @JvmStatic fun d(constraints: Long): Boolean = PackedConstraints.of(constraints).hasBoundedWidth
}

// Stand-in name for compose-ui-unit's ConstraintsKt (R8-renamed; a = Constraints(...),
// g constrainWidth, f constrainHeight); hands on to it.
object ph0 {
    @JvmStatic fun a(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        PackedConstraints.pack(Constraints(minWidth, maxWidth, minHeight, maxHeight))
    @JvmStatic fun g(width: Int, constraints: Long): Int = PackedConstraints.of(constraints).constrainWidth(width)
    @JvmStatic fun f(height: Int, constraints: Long): Int = PackedConstraints.of(constraints).constrainHeight(height)
}

// Stand-in name for androidx.compose.ui.Alignment (R8-renamed; a = align on packed IntSize values,
// giving a packed IntOffset); extends the library interface.
interface n6 : Alignment {
    fun a(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val offset = align(IntSize((size shr 32).toInt(), size.toInt()), IntSize((space shr 32).toInt(), space.toInt()), layoutDirection)
        return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xffffffffL)
    }
}

// Stand-in name for androidx.compose.ui.layout.Placeable (R8-renamed; l width, m height); holds the real one.
class ui4(@JvmField val placeable: Placeable) {
    @JvmField val l: Int = placeable.width
    @JvmField val m: Int = placeable.height
    // The same two under their readable names (ZIndexModifier)
    @JvmField val width: Int = placeable.width
    @JvmField val height: Int = placeable.height
}

// Stand-in name for androidx.compose.ui.layout.Measurable (R8-renamed; y = measure, C = parentData); holds the real one.
class fi3(@JvmField val measurable: Measurable) {
    fun y(constraints: Long): ui4 = ui4(measurable.measure(PackedConstraints.of(constraints)))
    fun C(): Any? = measurable.parentData
    // y under its readable name (ZIndexModifier)
    fun measure(constraints: Long): ui4 = y(constraints)
}

// Stand-in name for Placeable.PlacementScope (R8-renamed; h = place at a packed IntOffset); holds the real one.
class ti4(@JvmField val scope: Placeable.PlacementScope) {
    companion object {
        @JvmStatic fun h(scope: ti4, placeable: ui4, position: Long) {
            with(scope.scope) { placeable.placeable.place(IntOffset((position shr 32).toInt(), position.toInt())) }
        }
    }
}

// Stand-in name for androidx.compose.ui.layout.MeasureResult (R8-renamed); delegates to the real one.
class li3(@JvmField val result: MeasureResult) : MeasureResult by result

// Stand-in name for androidx.compose.ui.layout.MeasureScope (R8-renamed; H = layout, its placement
// block getting a ti4); delegates to the real one.
class mi3(@JvmField val scope: MeasureScope) : MeasureScope by scope {
    fun H(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: kotlin.jvm.functions.Function1<Any?, Any?>): li3 {
        @Suppress("UNCHECKED_CAST")
        val lines = alignmentLines as Map<androidx.compose.ui.layout.AlignmentLine, Int>
        return li3(scope.layout(width, height, lines) { placementBlock.invoke(ti4(this)) })
    }
}

// Stand-in name for IntrinsicMeasureScope under a readable R8 stand-in name; delegates to the real one.
class IntrinsicScope(@JvmField val scope: IntrinsicMeasureScope) : IntrinsicMeasureScope by scope

// Stand-in name for androidx.compose.ui.layout.MeasurePolicy (R8-renamed; d = measure on wrapped
// measurables and packed constraints; the intrinsics g minIntrinsicWidth, a minIntrinsicHeight,
// i maxIntrinsicWidth, e maxIntrinsicHeight, 0 unless overridden). The library's measure and
// intrinsic calls go through them.
interface ki3 : MeasurePolicy {
    fun d(scope: mi3, measurables: List<*>, constraints: Long): li3
    fun g(scope: IntrinsicScope, measurables: List<*>, height: Int): Int = 0
    fun a(scope: IntrinsicScope, measurables: List<*>, width: Int): Int = 0
    fun i(scope: IntrinsicScope, measurables: List<*>, height: Int): Int = 0
    fun e(scope: IntrinsicScope, measurables: List<*>, width: Int): Int = 0

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        d(mi3(this), measurables.map { fi3(it) }, PackedConstraints.pack(constraints))
    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
        g(IntrinsicScope(this), measurables, height)
    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
        a(IntrinsicScope(this), measurables, width)
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
        i(IntrinsicScope(this), measurables, height)
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
        e(IntrinsicScope(this), measurables, width)
}

// Stand-in name for foundation-layout's BoxMeasurePolicy (R8-renamed; new zu(alignment,
// propagateMinConstraints)); hands on to BoxKt.maybeCachedBoxMeasurePolicy's policy.
class zu(@JvmField val alignment: Alignment, @JvmField val propagateMinConstraints: Boolean) : ki3 {
    private val policy: MeasurePolicy = ComposeLayoutBridge.boxPolicy(alignment, propagateMinConstraints)

    override fun d(scope: mi3, measurables: List<*>, constraints: Long): li3 = with(policy) {
        li3(scope.scope.measure(measurables.map { (it as fi3).measurable }, PackedConstraints.of(constraints)))
    }
    override fun equals(other: Any?): Boolean =
        other is zu && other.alignment == alignment && other.propagateMinConstraints == propagateMinConstraints
    override fun hashCode(): Int = alignment.hashCode() * 31 + propagateMinConstraints.hashCode()
}

// Stand-in name for androidx.compose.ui.Modifier.Node (R8-renamed); extends the library class.
abstract class hp3 : Modifier.Node()

// Stand-in name for androidx.compose.ui.node.LayoutModifierNode (R8-renamed; c = measure on a
// wrapped measurable and packed constraints); the library's measure goes through it.
interface jp2 : LayoutModifierNode {
    fun c(scope: mi3, measurable: fi3, constraints: Long): li3

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        c(mi3(this), fi3(measurable), PackedConstraints.pack(constraints))
}

// Stand-in name for androidx.compose.ui.node.ModifierNodeElement (R8-renamed; f = create,
// g = update); extends the library class, and is an ip3 (Modifier).
abstract class op3 : ModifierNodeElement<Modifier.Node>(), ip3 {
    abstract fun f(): hp3
    abstract fun g(node: hp3)
    override fun create(): Modifier.Node = f()
    override fun update(node: Modifier.Node) = g(node as hp3)
}

// Stand-in name for LayoutNode.NoIntrinsicsMeasurePolicy (R8-renamed; new pp2(error)): a measure
// policy whose intrinsics fail with its message, as the library's does.
abstract class pp2(@JvmField val error: String) : ki3 {
    override fun g(scope: IntrinsicScope, measurables: List<*>, height: Int): Int = throw IllegalStateException(error)
    override fun a(scope: IntrinsicScope, measurables: List<*>, width: Int): Int = throw IllegalStateException(error)
    override fun i(scope: IntrinsicScope, measurables: List<*>, height: Int): Int = throw IllegalStateException(error)
    override fun e(scope: IntrinsicScope, measurables: List<*>, width: Int): Int = throw IllegalStateException(error)
}

// Stand-in name for compose-ui-unit's Dp (R8-renamed: the boxed value class, new c51(value); b = equals
// of two values, c = toString of one); hands on to Dp.
class c51(@JvmField val value: Float) {
    override fun equals(other: Any?): Boolean = other is c51 && b(other.value, value)
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = c(value)

    companion object {
        // Dp.equals-impl0
        @JvmStatic fun b(a: Float, b: Float): Boolean = androidx.compose.ui.unit.Dp(a) == androidx.compose.ui.unit.Dp(b)
        // Dp.toString-impl
        @JvmStatic fun c(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()
    }
}
