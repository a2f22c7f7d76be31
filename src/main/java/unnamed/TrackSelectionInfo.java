/*
 * Holds tracks sorted by DEFAULT_REGISTRY, which maps each element through CaseLambda(14) and
 * compares the results in natural order. The ordering is assigned in the static block before any
 * constructor runs, including the one called there.
 */
package unnamed;

import java.util.List;

public final class TrackSelectionInfo {
    public static final MappedOrdering DEFAULT_REGISTRY;
    public final ArrayImmutableList tracks;

    static {
        NaturalOrdering naturalOrdering0 = NaturalOrdering.INSTANCE;
        CaseLambda caseLambda0 = new CaseLambda(14);
        DEFAULT_REGISTRY = new MappedOrdering(caseLambda0, naturalOrdering0);
        j0 listCursor0 = ListFactory.emptyCursor;
        new TrackSelectionInfo(ArrayImmutableList.EMPTY);
        MathKt.intToStringMaxRadix(0);
        MathKt.intToStringMaxRadix(1);
    }

    public TrackSelectionInfo(List list0) {
        this.tracks = ListFactory.sortedCopyOf(TrackSelectionInfo.DEFAULT_REGISTRY, list0);
    }
}
