// Merged facade (R8): each helper adds the members of its own library here.
package unnamed;

public final class ik2 {
    private ik2() {
    }

    // --- compose-runtime (the watch-party panel, TogetherScreenContent) ---

    /** androidx.compose.runtime.Composer.getCompoundKeyHash() (currentCompositeKeyHash). */
    public static int B(ty1 composer) { return composer.T(); }
}
