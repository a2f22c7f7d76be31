// Stand-in name for an R8 outline (readable name) of Compose node writing: sets the composite key
// hash on the node, then applies the node hook. Hands on to compose-runtime through q26.
package unnamed;

public final class KeyHashUpdater {
    private KeyHashUpdater() {}

    // Compose runtime (outlined): Updater.set(compositeKeyHash, SetCompositeKeyHash) then the node hook
    public static void update(int hash, Object composer, Object setHash, Object composer2, Object hook) {
        CacheKeys.emitCompositeKeyHash(hash, composer, setHash, composer2, hook);
    }
}
