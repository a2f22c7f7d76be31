// Stand-in name for kotlin.collections.EmptySet (l = INSTANCE); holds the real one
// (SetsKt.emptySet()).
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class ha1 {
    // EmptySet.INSTANCE
    public static final Set l = SetsKt.emptySet();

    private ha1() {
    }
}
