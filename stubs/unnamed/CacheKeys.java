// Stand-in name for a merged R8 facade (R8 outlines); this file holds its Compose node-writing
// members only. Hands on to compose-runtime through ty1 and q26.
package unnamed;

public final class CacheKeys {
    private CacheKeys() {}

    // Compose runtime (outlined): Updater.set(compositeKeyHash, SetCompositeKeyHash) then the node hook
    public static void emitCompositeKeyHash(int hash, Object composer, Object setHash, Object composer2, Object hook) {
        q26.f(setHash, composer, Integer.valueOf(hash));
        q26.e(composer2, hook);
    }

    // Compose runtime (outlined): Updater.set(compositeKeyHash, SetCompositeKeyHash) then the node hook
    public static void setKeyHash(int hash, Object composer, Object setHash, Object composer2, Object hook) {
        emitCompositeKeyHash(hash, composer, setHash, composer2, hook);
    }

    // Compose runtime (outlined): consecutive Composer ends, each endNode (true) or endReplaceGroup (false)
    public static void endNodes(Object composer, boolean first, boolean second, boolean third) {
        ty1 c = ty1.of(composer);
        c.p(first);
        c.p(second);
        c.p(third);
    }
}
