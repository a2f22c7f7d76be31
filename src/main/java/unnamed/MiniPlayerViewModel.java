package unnamed;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import tv.own.owntv.core.player.MiniPlayerPosition;

/**
 * The view model TaskRunner kind 14 launches a position change in (its viewModelScope). No file
 * shows more of it: it holds the chosen mini-player position. Plainest form its callers show.
 */
public final class MiniPlayerViewModel extends ViewModel {
    public final MutableStateFlow<MiniPlayerPosition> miniPlayerPosition = StateFlowKt.MutableStateFlow(null);
}
