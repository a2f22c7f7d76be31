// Stand-in name for kotlin.collections.EmptyList (l = INSTANCE); holds the real one
// (CollectionsKt.emptyList()).
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ba1 {
    // EmptyList.INSTANCE
    public static final List l = CollectionsKt.emptyList();

    private ba1() {
    }
}
