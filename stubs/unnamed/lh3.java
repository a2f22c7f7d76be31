// Merged facade (R8): static members of several libraries under one renamed name.
// Each helper group adds only its own members here.
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class lh3 {
    private lh3() {
    }

    // --- Koin / lifecycle-viewmodel ---
    /** Koin's defaultExtras(viewModelStoreOwner): the owner's default CreationExtras, else CreationExtras.Empty */
    public static CreationExtras r(ViewModelStoreOwner owner) {
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
