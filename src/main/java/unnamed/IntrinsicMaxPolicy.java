/*
 * A measure policy that sizes a layout from the largest child in each dimension. Every child is
 * measured with the same constraints, and the layout takes the largest width and the largest
 * height among them. Each intrinsic query likewise returns the maximum across children. The
 * measured placeables go to a PlacementRenderer. Each measure may also publish the size to the
 * owner's lookaheadSize state. Once a lookahead pass has run, only lookahead passes write it, so
 * the state keeps the lookahead size.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import java.util.ArrayList;
import java.util.List;

public final class IntrinsicMaxPolicy implements MeasurePolicy {
    /**
     * Set on the first lookahead measure and never cleared in this class. From then on, regular
     * passes stop writing the size state.
     */
    public boolean lookAheadDone;
    public final PolicyOwner owner;

    public IntrinsicMaxPolicy(PolicyOwner policyOwner) {
        this.owner = policyOwner;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        // With no children every intrinsic is 0.
        if (list.isEmpty()) {
            return 0;
        }
        // Child 0 seeds the running maximum. Children with min widths 40, 90 and 60 give 90.
        int minIntrinsicWidth = ((IntrinsicMeasurable) list.get(0)).minIntrinsicWidth(i);
        int lastIndex = list.size() - 1;
        int index = 1;
        // The loop starts at 1 because child 0 is already counted and stops after lastIndex. A
        // single child skips it entirely.
        if (1 <= lastIndex) {
            while (true) {
                int candidate = ((IntrinsicMeasurable) list.get(index)).minIntrinsicWidth(i);
                if (candidate > minIntrinsicWidth) {
                    minIntrinsicWidth = candidate;
                }
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        return minIntrinsicWidth;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long constraints) {
        zw3 booleanState = this.owner.lookaheadSize;
        // Placeables are kept in child order and passed to the renderer that the layout places.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        int width = 0;
        int height = 0;
        for (int index = 0; index < size; index++) {
            ui4 measure = ((IntrinsicMeasurable) list.get(index)).measure(constraints);
            // Width and height are maximized independently. A 100x20 child and a 30x80 child give
            // a 100x80 layout.
            width = Math.max(width, measure.width);
            height = Math.max(height, measure.height);
            arrayList.add(measure);
        }
        // the size is packed as width in the high and height in the low 32 bits
        if (measureScope.isLookingAhead()) {
            this.lookAheadDone = true;
            // For width 100 and height 80 the packed value is (100 << 32) | 80. Masking height
            // stops a sign-extended value from overwriting the width half.
            booleanState.setValue(new IntSize((((long) height) & 0xffffffffL) | (((long) width) << 32)));
        } else if (!this.lookAheadDone) {
            booleanState.setValue(new IntSize((((long) height) & 0xffffffffL) | (((long) width) << 32)));
        }
        // No alignment lines are reported, only the size and the renderer.
        return measureScope.layout(width, height, EmptyMap.map, new PlacementRenderer(0, arrayList));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        // Same running-maximum rule as minIntrinsicWidth, applied to min intrinsic heights.
        int minIntrinsicHeight = ((IntrinsicMeasurable) list.get(0)).minIntrinsicHeight(i);
        int lastIndex = list.size() - 1;
        int index = 1;
        if (1 <= lastIndex) {
            while (true) {
                int candidate = ((IntrinsicMeasurable) list.get(index)).minIntrinsicHeight(i);
                if (candidate > minIntrinsicHeight) {
                    minIntrinsicHeight = candidate;
                }
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        return minIntrinsicHeight;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        // Same running-maximum rule, applied to max intrinsic widths.
        int maxIntrinsicWidth = ((IntrinsicMeasurable) list.get(0)).maxIntrinsicWidth(i);
        int lastIndex = list.size() - 1;
        int index = 1;
        if (1 <= lastIndex) {
            while (true) {
                int candidate = ((IntrinsicMeasurable) list.get(index)).maxIntrinsicWidth(i);
                if (candidate > maxIntrinsicWidth) {
                    maxIntrinsicWidth = candidate;
                }
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        return maxIntrinsicWidth;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        // Same running-maximum rule, applied to max intrinsic heights.
        int maxIntrinsicHeight = ((IntrinsicMeasurable) list.get(0)).maxIntrinsicHeight(i);
        int lastIndex = list.size() - 1;
        int index = 1;
        if (1 <= lastIndex) {
            while (true) {
                int candidate = ((IntrinsicMeasurable) list.get(index)).maxIntrinsicHeight(i);
                if (candidate > maxIntrinsicHeight) {
                    maxIntrinsicHeight = candidate;
                }
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        return maxIntrinsicHeight;
    }
}
