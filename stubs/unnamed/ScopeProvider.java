// Stand-in name for androidx.lifecycle.ViewModelKt (viewModelScope); hands on to lifecycle-viewmodel.
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeProvider {
    private ScopeProvider() {
    }

    /** ViewModel.viewModelScope */
    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The live engine's scope (ViewActionTask case 10: the first commit's engine is a view model; ours keeps its own scope). */
    public static CoroutineScope scopeOf(LiveEngine engine) {
        return engine.scope;
    }

    /** ViewModel.viewModelScope */
    public static CoroutineScope scopeFor(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
