// Merged facade (R8 merged static members under one short name): the root content reads kotlin's
// EmptySet from it (empty); TaskRunner's idle status (INSTANCE) is another group's member.
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class EmptyResult2 {
    // group "kotlin stdlib EmptySet (home)": kotlin.collections.EmptySet.INSTANCE (SetsKt.emptySet()).
    public static final Set empty = SetsKt.emptySet();

    private EmptyResult2() {
    }

    // group "TaskRunner": kotlin.collections.EmptySet.INSTANCE, the sync offer's idle status.
    public static final Set INSTANCE = SetsKt.emptySet();
}
