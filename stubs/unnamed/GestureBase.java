// Plain stand-in for a compose-foundation library internal: the clickable node base
// (AbstractClickableNode, internal in foundation 1.8.2) as first-commit IndicationNodeUpdater reads
// it. A DelegatingNode that consumes composition locals, holding its indication factory (H), its
// indication node (K) and the lazy-indication flag (Q); V0 hands on to the real undelegate. e1 (the
// library's indication set-up) and i1 (its click) are the library's private code, so they do nothing
// here.
package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;

public abstract class GestureBase extends DelegatingNode implements CompositionLocalConsumerModifierNode {
    public IndicationNodeFactory H;
    public DelegatableNode K;
    public boolean Q;

    /** DelegatingNode.undelegate(node). */
    public final void V0(DelegatableNode node) {
        undelegate(node);
    }

    /** The indication set-up (library-private; nothing here). */
    public void e1() {
    }

    /** The click (library-private; nothing here). */
    public void i1() {
    }
}
