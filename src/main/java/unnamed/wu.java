/*
 * Two static maps hold a prebuilt zu for each of nine m6 alignments, one map with propagate true
 * and one with false, and c takes from them or builds a new zu for any other alignment. a emits a
 * node for a modifier through the composer, and d places a child using the n6 alignment from its
 * tu parent data, falling back to the given default.
 */
package unnamed;

import androidx.collection.MutableScatterMap;

import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class wu {
    public static final MutableScatterMap a = b(true);
    public static final MutableScatterMap b = b(false);
    public static final vu c = vu.b;

    public static final void a(ip3 modifier, ty1 composer, int changed) {
        composer.b0(-211209833);
        int dirty;
        // When both bits masked by 6 are clear, the modifier is folded in as 4 if
        // composer.f(modifier) is true and as 2 otherwise; R then receives dirty & 1 and whether
        // the low two bits differ from 2.
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.R(dirty & 1, (dirty & 3) != 2)) {
            int compositeKeyHash = Long.hashCode(composer.T());
            ip3 materialized = xh3.Q(composer, modifier);
            xh4 localMap = composer.l();
            ComposeUiNode.Companion.getClass();
            composer.d0();
            if (composer.S()) {
                composer.k(sp2.e0);
            } else {
                composer.m0();
            }
            // Sets five values on the node in this order: wu.c, the local map, the m6.H entry
            // through q26.e, the materialized modifier and the composite key hash read earlier.
            q26.f(m6.F, composer, wu.c);
            q26.f(m6.E, composer, localMap);
            q26.e(composer, m6.H);
            q26.f(m6.D, composer, materialized);
            q26.f(m6.G, composer, Integer.valueOf(compositeKeyHash));
            composer.p(true);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            // A non-null scope from t() receives a uu carrying the same changed value and modifier
            // that were passed here.
            scope.d(new uu(changed, 0, modifier));
        }
    }

    public static final MutableScatterMap b(boolean propagate) {
        MutableScatterMap map = new MutableScatterMap(9);
        ss alignment = m6.m;
        map.set(alignment, new zu(alignment, propagate));
        ss alignment2 = m6.n;
        map.set(alignment2, new zu(alignment2, propagate));
        ss alignment3 = m6.o;
        map.set(alignment3, new zu(alignment3, propagate));
        ss alignment4 = m6.p;
        map.set(alignment4, new zu(alignment4, propagate));
        ss alignment5 = m6.q;
        map.set(alignment5, new zu(alignment5, propagate));
        ss alignment6 = m6.r;
        map.set(alignment6, new zu(alignment6, propagate));
        ss alignment7 = m6.s;
        map.set(alignment7, new zu(alignment7, propagate));
        ss alignment8 = m6.t;
        map.set(alignment8, new zu(alignment8, propagate));
        ss alignment9 = m6.u;
        map.set(alignment9, new zu(alignment9, propagate));
        return map;
    }

    public static final ki3 c(n6 alignment, boolean propagate) {
        ki3 cached = (ki3) (propagate ? a : b).get(alignment);
        return cached == null ? new zu(alignment, propagate) : cached;
    }

    public static final void d(ti4 placementScope, ui4 placeable, fi3 measurable, LayoutDirection layoutDirection, int width, int height, n6 defaultAlignment) {
        Object parentData = measurable.C();
        tu childData = parentData instanceof tu ? (tu) parentData : null;
        n6 alignment;
        if (childData == null || (alignment = childData.z) == null) {
            alignment = defaultAlignment;
        }
        // Each pair is packed with the first value in the high 32 bits and the second in the low
        // 32 bits, so a 100 by 50 container becomes (100L << 32) | 50; the mask stops a negative
        // int from sign-extending into the high half.
        ti4.h(placementScope, placeable, alignment.a((long) placeable.l << 32 | placeable.m & 4294967295L, (long) width << 32 | height & 4294967295L, layoutDirection));
    }
}
