package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Merged facade (R8): the members of each library are kept together here.
public final class lh3 {
    private lh3() {
    }

    // --- Kotlin stdlib (kotlin.collections) ---

    // MapsKt.getValue(Map, key); the key comes first
    public static <K, V> V H(K key, Map<K, ? extends V> map) {
        return MapsKt.getValue(map, key);
    }

    // MapsKt.mapCapacity(expectedSize)
    public static int P(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    // --- Koin / lifecycle-viewmodel ---
    /** Koin's defaultExtras(viewModelStoreOwner): the owner's default CreationExtras, else CreationExtras.Empty */
    public static CreationExtras r(ViewModelStoreOwner owner) {
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int e0(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    // --- Compose runtime ---

    // CompositionLocalKt.CompositionLocalProvider(value, content); the flags are passed as 0 (uncertain)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(androidx.compose.runtime.ProvidedValue value, Object content, Object composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value,
                (kotlin.jvm.functions.Function2) (content instanceof od0 ? content : ComposeBodies.adapt(content)), ty1.unwrap(composer), 0);
    }

    // --- compose-ui-graphics (the watch-party panel, TogetherScreenContent) ---

    /** androidx.compose.ui.graphics.ColorKt.Color(long): a colour from its 0xAARRGGBB value. */
    public static long c(long argb) { return androidx.compose.ui.graphics.ColorKt.Color(argb); }
}
