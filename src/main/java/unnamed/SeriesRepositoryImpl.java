package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import tv.own.owntv.core.model.MediaType;

/**
 * The series screen's state (a ViewModel): the series and custom-category stores its list
 * queries run on, the filter override, the current list, the provider category names (id to
 * name) and the categories that have the profile's own order, and the playback progress it
 * writes for episodes, and the watch history its progress saves write (ProgressSaveCoroutine.kt).
 */
public final class SeriesRepositoryImpl extends ScopedViewModel {
    public final SeriesDaoHolder dao;
    public final ContentSource2 customCategoryRepo;
    public final ProgressDao progressDao;
    /** The active profile, whose progress {@link #play} writes. */
    public final MutableStateFlow<Long> profileId = StateFlowKt.MutableStateFlow(0L);
    /** A filter that the caller fixed for this screen; while set, the chosen filter is not stored. */
    public FilterKind filterOverride;
    public final MutableStateFlow listState = StateFlowKt.MutableStateFlow(Collections.emptyList());
    /** Provider category id to name, for the series categories of the profile's sources. */
    public final MutableStateFlow categoryState = StateFlowKt.MutableStateFlow(Collections.emptyMap());
    /** The same id-to-name map as the category index of the screen. */
    public final StateFlow seriesIndex = categoryState;
    /** The category names that have the profile's own order (content_order). */
    public final MutableStateFlow selectedState = StateFlowKt.MutableStateFlow(Collections.emptySet());

    /** The watch history the progress saves write the episode's position to. */
    public final WatchHistoryRepository watchHistory;
    /** The episode that plays and the profile that started it (null: no progress is saved). */
    public EpisodePlaybackSession episodeSession;

    public SeriesRepositoryImpl(SeriesDaoHolder dao, ContentSource2 customCategoryRepo, ProgressDao progressDao,
            WatchHistoryRepository watchHistory) {
        this.dao = dao;
        this.customCategoryRepo = customCategoryRepo;
        this.progressDao = progressDao;
        this.watchHistory = watchHistory;
    }

    /** The active profile (see {@link #profileId}), or null while none is chosen. */
    public final Long activeProfileId() {
        long id = profileId.getValue();
        return id > 0L ? id : null;
    }

    /** The playback_progress table, where the progress saves go. */
    public final ProgressDao getProgressRepository() {
        return progressDao;
    }

    /** Stores the episode's start position for the active profile (0: from the beginning). */
    public final void play(EpisodeItem episode, long positionMs) {
        long durationMs = episode.durationSecs != null ? episode.durationSecs * 1000L : 0L;
        long profile = profileId.getValue();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> progressDao.upsert(new ProgressEntity(0L, profile, MediaType.EPISODE, episode.id,
                        positionMs, durationMs, System.currentTimeMillis()), continuation));
    }
}
