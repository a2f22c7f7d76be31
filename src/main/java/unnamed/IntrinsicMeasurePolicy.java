/*
 * Measures child layouts and reports a size for them. Only policyId 0 is defined: it measures each
 * child with the incoming constraints and sizes the layout to the widest and tallest child, passed
 * through ph0.g and ph0.f. Any other id fails on every measure call. INTRINSICS_BLOCK is a shared
 * instance with id 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IntrinsicMeasurePolicy extends pp2 {

    /**
     * Built once in the static block with policyId 0, so it always takes the measuring branch
     * rather than throwing.
     */
    public static final IntrinsicMeasurePolicy INTRINSICS_BLOCK;
    public final int policyId;

    static {
        final String message = "Undefined intrinsics block and it is required";
        INTRINSICS_BLOCK = new IntrinsicMeasurePolicy(message, 0);
    }

    public IntrinsicMeasurePolicy(String name, int policyId) {
        super(name);
        this.policyId = policyId;
    }

    @Override
    public final li3 d(mi3 scope, List measureables, long constraints) {
        // Ids other than 0 throw IllegalStateException on each call, not at construction.
        switch (policyId) {
            case 0:
                int size = measureables.size();
                ca1 lists = ca1.l;
                // With no children, the width and height come straight from oh0.j and oh0.i
                // applied to the constraints.
                if (size == 0) {
                    return scope.H(oh0.j(constraints), oh0.i(constraints), lists, new n04(19));
                }
                // A single child skips the list and the max loop. Its measured width and height
                // are passed through ph0.g and ph0.f against the constraints.
                if (size == 1) {
                    ui4 placeable = ((fi3) measureables.get(0)).y(constraints);
                    int width = ph0.g(placeable.l, constraints);
                    int height = ph0.f(placeable.m, constraints);
                    return scope.H(width, height, lists, new y7(placeable, 4));
                }

                ArrayList placeables = new ArrayList(measureables.size());
                int maxWidth = 0;
                int maxHeight = 0;
                int numElements = measureables.size();
                // Each child is measured once with the same constraints and keeps the running
                // maxima. For example, children of 100x40 and 60x80 give 100x80 before ph0.g and
                // ph0.f are applied.
                for (int i = 0; i < numElements; i++) {
                    ui4 element = ((fi3) measureables.get(i)).y(constraints);
                    maxWidth = Math.max(element.l, maxWidth);
                    maxHeight = Math.max(element.m, maxHeight);
                    placeables.add(element);
                }

                return scope.H(
                        ph0.g(maxWidth, constraints), ph0.f(maxHeight, constraints), lists,
                        new x7(23, placeables)
                );
            default:
                throw new IllegalStateException("Undefined measure and it is required");
        }
    }
}
