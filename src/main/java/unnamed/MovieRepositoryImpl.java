package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import tv.own.owntv.core.model.MediaType;

/**
 * The movies screen's state (a ViewModel): the movie and custom-category stores its list queries
 * run on, the search text, the filter override, the current list, the provider category names
 * (id to name) and the categories that have the profile's own order, and the playback progress
 * it writes.
 */
public final class MovieRepositoryImpl extends ViewModel {
    public final MovieDao dao;
    public final ContentSource2 customCategoryRepo;
    public final ProgressDao progressDao;
    /** The active profile, whose progress {@link #saveMovie} writes. */
    public final MutableStateFlow<Long> profileId = StateFlowKt.MutableStateFlow(0L);
    public final MutableStateFlow<String> query = StateFlowKt.MutableStateFlow("");
    /** A filter that the caller fixed for this screen; while set, the chosen filter is not stored. */
    public FilterKind filterOverride;
    public final MutableStateFlow itemsState = StateFlowKt.MutableStateFlow(Collections.emptyList());
    /** Provider category id to name, for the movie categories of the profile's sources. */
    public final MutableStateFlow categoryState = StateFlowKt.MutableStateFlow(Collections.emptyMap());
    /** The same id-to-name map as the category index of the screen. */
    public final StateFlow movieIndex = categoryState;
    /** The category names that have the profile's own order (content_order). */
    public final MutableStateFlow selectedState = StateFlowKt.MutableStateFlow(Collections.emptySet());

    public MovieRepositoryImpl(MovieDao dao, ContentSource2 customCategoryRepo, ProgressDao progressDao) {
        this.dao = dao;
        this.customCategoryRepo = customCategoryRepo;
        this.progressDao = progressDao;
    }

    /** Stores the movie's playback position for the active profile (0: watch from the start). */
    public final void saveMovie(MovieEntry movie, long positionMs) {
        long durationMs = movie.durationSecs != null ? movie.durationSecs * 1000L : 0L;
        long profile = profileId.getValue();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> progressDao.upsert(new ProgressEntity(0L, profile, MediaType.MOVIE, movie.id, positionMs,
                        durationMs, System.currentTimeMillis()), continuation));
    }
}
