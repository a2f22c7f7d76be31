package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import org.koin.viewmodel.GetViewModelKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.ui.Modifier;

// Merged facade (R8): static members of several libraries under one renamed name.
// Its members are kept in one block per library.
public final class v35 {
    private v35() {
    }

    // --- Koin (koin-core-viewmodel) ---
    /** org.koin.viewmodel.resolveViewModel(vmClass, viewModelStore, key = null, extras, qualifier = null, scope, parameters = null) */
    public static ViewModel Q(KClass vmClass, ViewModelStore viewModelStore, CreationExtras extras, f75 scope) {
        return GetViewModelKt.resolveViewModel(vmClass, viewModelStore, null, extras, null, scope.scope, null);
    }

    // --- Compose foundation / UI members ---

    // RectangleShapeKt.getRectangleShape()
    public static final u27 c = new u27();

    // FocusableKt.focusable(modifier) with its defaults (enabled, no interaction source)
    public static ip3 C(Modifier modifier) {
        return ip3.of(FocusableKt.focusable(modifier, true, null));
    }
}
