// Stand-in name for androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner (R8-renamed);
// hands on to lifecycle-viewmodel-compose.
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

public final class z63 {
    private z63() {
    }

    /** LocalViewModelStoreOwner.current (getCurrent(composer, 0)); null where no owner is provided. */
    public static ViewModelStoreOwner a(ty1 composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
