// Merged facade (R8): static members of several libraries under one renamed name.
// Each helper group adds only its own members here.
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import org.koin.viewmodel.GetViewModelKt;

public final class v35 {
    private v35() {
    }

    // --- Koin (koin-core-viewmodel) ---
    /** org.koin.viewmodel.resolveViewModel(vmClass, viewModelStore, key = null, extras, qualifier = null, scope, parameters = null) */
    public static ViewModel Q(KClass vmClass, ViewModelStore viewModelStore, CreationExtras extras, f75 scope) {
        return GetViewModelKt.resolveViewModel(vmClass, viewModelStore, null, extras, null, scope.scope, null);
    }
}
