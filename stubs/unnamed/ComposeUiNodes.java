// Bridge helper of the Compose stand-ins (no R8 name): the ComposeUiNode.Companion members (node
// constructor and setters) that the merged facades m6, LayoutConstants, KoinApp, sp2, LayoutNodes and
// NodeConstructors name. Hands on to compose-ui.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUiNodes {
    private ComposeUiNodes() {}

    /** ComposeUiNode.Constructor (LayoutNode) */
    public static final Function0<ComposeUiNode> CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    /** ComposeUiNode.SetModifier */
    public static final Function2<ComposeUiNode, androidx.compose.ui.Modifier, Unit> SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    /** ComposeUiNode.SetResolvedCompositionLocals */
    public static final Function2<ComposeUiNode, androidx.compose.runtime.CompositionLocalMap, Unit> SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    /** ComposeUiNode.SetMeasurePolicy */
    public static final Function2<ComposeUiNode, androidx.compose.ui.layout.MeasurePolicy, Unit> SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    /** ComposeUiNode.SetCompositeKeyHash */
    public static final Function2<ComposeUiNode, Integer, Unit> SET_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    /**
     * The node hook that the files apply after the key hash on every composition. compose-ui 1.8.2's
     * ComposeUiNode has no such member (the hash setter above does the work), so it leaves the node as is.
     */
    public static final Function2<Object, Object, Unit> APPLY_HASH = (node, unused) -> Unit.INSTANCE;
}
