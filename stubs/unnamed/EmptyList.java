// Stand-in name for kotlin.collections.EmptyList (INSTANCE); holds the real one (the same value as
// ba1.l, CollectionsKt.emptyList()).
package unnamed;

import java.util.List;

public final class EmptyList {
    // EmptyList.INSTANCE
    public static final List INSTANCE = ba1.l;

    private EmptyList() {
    }
}
