// Stand-in name for a merged R8 facade; this file holds its Compose-runtime members (R8 outlines)
// only. Hands on to compose-runtime through ty1 and q26.
package unnamed;

public final class r64 {
    private r64() {}

    // Compose runtime (outlined): Updater.set(compositeKeyHash, SetCompositeKeyHash) then the node hook
    public static void u(int hash, Object composer, Object setHash, Object composer2, Object hook) {
        CacheKeys.emitCompositeKeyHash(hash, composer, setHash, composer2, hook);
    }

    // Compose runtime (outlined): an empty replace group for an unmatched when branch, then Kotlin's
    // NoWhenBranchMatchedException for the caller to throw
    public static kotlin.NoWhenBranchMatchedException d(int key, Object composer, boolean node) {
        ty1 c = ty1.of(composer);
        c.a0(key);
        c.p(node);
        return new kotlin.NoWhenBranchMatchedException();
    }

    // Compose (outlined): a replace group around stringResource(id)
    public static String m(Object composer, int key, int id, Object composer2, boolean node) {
        ty1 c = ty1.of(composer);
        c.a0(key);
        String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(id, ty1.unwrap(composer2), 0);
        c.p(node);
        return text;
    }
}
