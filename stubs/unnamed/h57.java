// Stand-in name for androidx.lifecycle.ViewModelKt (viewModelScope, R8-renamed); hands on to lifecycle-viewmodel.
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

public final class h57 {
    private h57() {
    }

    /** ViewModel.viewModelScope */
    public static CoroutineScope a(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
