package unnamed;

import java.util.Collections;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The series screen's player side: the search query over the series list and the provider's
 * category names (id -> name) used to label and filter rows; the screens hand episodes from it to
 * the episode queue.
 */
public final class EpisodePlayer {
    public final MutableStateFlow query = StateFlowKt.MutableStateFlow("");
    /** Provider category id (Long) -> name. */
    public final FlowField categoryNames = new FlowField(Collections.emptyMap());

    public EpisodePlayer() {
    }

    public void setCategoryNames(java.util.Map names) {
        categoryNames.setValue(names == null ? Collections.emptyMap() : names);
    }
}
