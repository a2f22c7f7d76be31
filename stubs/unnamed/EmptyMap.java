// Stand-in name for kotlin.collections.EmptyMap (INSTANCE); the same value as ca1.l, which wraps
// MapsKt.emptyMap().
package unnamed;

public final class EmptyMap {
    // EmptyMap.INSTANCE
    public static final ca1 INSTANCE = ca1.l;

    // EmptyMap.INSTANCE
    public static final ca1 map = ca1.l;

    private EmptyMap() {
    }
}
