// Stand-in name for kotlin.collections.EmptyList (INSTANCE), which is internal to Kotlin; holds the real one
// (CollectionsKt.emptyList()).
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class EmptyList {
    // EmptyList.INSTANCE
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyList() {
    }
}
