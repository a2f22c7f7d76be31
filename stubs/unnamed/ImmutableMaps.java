// Merged facade (R8): the members of each library are kept together here.
package unnamed;

import android.content.Context;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class ImmutableMaps {
    private ImmutableMaps() {
    }

    // --- Kotlin stdlib (kotlin.collections) ---

    // MapsKt.toMap(Map): a read-only copy
    public static <K, V> Map<K, V> w0(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }

    // --- in-app update ---

    // The build's flag that keeps the update host check on (a constant of the app's build config
    // that R8 moved here); it stays true.
    public static final boolean enforceHostCheck = true;

    // --- TaskContinuation index 23 ---

    // persist(context, value): runs before index 23's handler. Plain stand-in: nothing in the tree
    // shows what it stores or where (a library call or an app helper R8 moved here), so it fails
    // loudly instead of inventing a store.
    public static void persist(Context context, String value) {
        throw new UnsupportedOperationException("ImmutableMaps.persist: target unknown");
    }
}
