// Merged facade (R8): static members of several libraries under one renamed name.
// Each helper group adds only its own members here.
package unnamed;

import android.content.Context;
import org.koin.android.ext.koin.ModuleExtKt;

public final class xh3 {
    private xh3() {
    }

    // --- Koin (koin-android) ---
    /** org.koin.android.ext.koin.androidContext(Scope) */
    public static Context g(f75 scope) {
        return ModuleExtKt.androidContext(scope.scope);
    }
}
