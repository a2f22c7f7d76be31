/*
 * Callback tied to a GestureBase node, where kind picks one of two actions. Kind 0 looks up
 * LocalIndication through Helpers.n and stores the factory in node.H. It then rebuilds the
 * delegated handle in node.K unless there was no previous factory or jk2.h matches the new one
 * with the old. Any other kind calls node.i1 and returns true.
 */
package unnamed;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.ui.node.DelegatableNode;
import kotlin.Unit;

public final class IndicationNodeUpdater implements ActionHandler {

    public final int kind;
    public final GestureBase node;

    public IndicationNodeUpdater(GestureBase node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0: {
                GestureBase node = this.node;
                IndicationNodeFactory indication = (IndicationNodeFactory) Helpers.n(node, IndicationKt.getLocalIndication());
                if (indication == null) {
                    gi2.a(
                            "clickable only supports IndicationNodeFactory instances"
                                    + " provided to LocalIndication, but Indication was"
                                    + " provided instead. Either migrate the Indication"
                                    + " implementation to implement IndicationNodeFactory,"
                                    + " or use the other clickable overload that takes an"
                                    + " Indication parameter, and explicitly pass"
                                    + " LocalIndication.current there. The Indication"
                                    + " instance provided here was: " + indication
                    );
                }
                // The new factory is stored before the comparison, so node.H changes even when the
                // method returns early.
                IndicationNodeFactory old = node.H;
                node.H = indication;
                if (old == null || jk2.h(indication, old)) {
                    return Unit.INSTANCE;
                }
                DelegatableNode handle = node.K;
                // The handle is rebuilt when one exists or node.Q is false. With no handle and Q
                // true, only H is updated.
                if (handle != null || !node.Q) {
                    if (handle != null) {
                        // The old handle goes to V0 before K is cleared, so V0 still gets the
                        // reference.
                        node.V0(handle);
                    }
                    node.K = null;
                    node.e1();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 ends up here.
                this.node.i1();
                return Boolean.TRUE;
            }
        }
    }
}
