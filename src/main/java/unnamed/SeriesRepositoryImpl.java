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

import tv.own.owntv.core.database.HistoryDaoImpl;
import tv.own.owntv.core.database.ProfileDaoImpl;
import tv.own.owntv.core.model.MediaType;
import tv.own.owntv.core.settings.SettingsRepository;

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

    // --- the episode queue (PlayEpisodeQueueAction; the files of job 6 call this model EpisodePlayer) ---
    public final SourceDao sourceDao;
    /** The profiles and parental-control settings the play check reads (PlaybackGate). */
    public final ProfileDaoImpl profileStore;
    public final ParentalControl parentalControls;
    /** watch_history: a play records the episode and its series. */
    public final HistoryDaoImpl historyStore;
    public final StalkerApi stalkerApi;
    public final ExternalPlayerLauncher externalPlayerLauncher;
    /** The built-in player's session, which plays the episode queue. */
    public final PlayerSession queuePlayer;
    public final VodPlayerSettings settings;
    /** The latest saved episode position of a series (its duration is the series' known episode length). */
    public final SeriesProgressStore seriesProgressStore;
    /** Saves the playing episode's position now and then (PlayEpisodeQueueAction starts it). */
    public final ProgressTracker watchTracker;
    /** The playlists' source rows, for the queue's request headers (PlayEpisodeQueueAction). */
    public final PlaylistSourceLookup vodSeriesCache;
    /** Whether a playlist is the account bridge's (PlayEpisodeQueueAction). */
    public final AccountSupport accountSupport = new AccountSupport();
    /** Where the screen's chosen filter is kept (ChannelSink saves it while no override is set). */
    public final ContentFilterStore store;
    /** The series and queue that play, and the profile that started them. */
    public SeriesPlaybackSession seriesSession;

    public SeriesRepositoryImpl(SeriesDaoHolder dao, ContentSource2 customCategoryRepo, ProgressDao progressDao,
            WatchHistoryRepository watchHistory, SourceDao sourceDao, ProfileDaoImpl profileStore,
            ParentalControl parentalControls, HistoryDaoImpl historyStore, StalkerApi stalkerApi,
            ExternalPlayerLauncher externalPlayerLauncher, PlayerSession queuePlayer, SettingsRepository settingsRepository) {
        this.dao = dao;
        this.customCategoryRepo = customCategoryRepo;
        this.progressDao = progressDao;
        this.watchHistory = watchHistory;
        this.sourceDao = sourceDao;
        this.profileStore = profileStore;
        this.parentalControls = parentalControls;
        this.historyStore = historyStore;
        this.stalkerApi = stalkerApi;
        this.externalPlayerLauncher = externalPlayerLauncher;
        this.queuePlayer = queuePlayer;
        queuePlayer.setQueueSource(this);
        this.settings = new VodPlayerSettings(settingsRepository, SettingsRepository.ExternalPlayerSection.SERIES);
        this.seriesProgressStore = new SeriesProgressStore(progressDao, this::activeProfileId);
        this.watchTracker = new ProgressTracker(this, queuePlayer);
        this.vodSeriesCache = new PlaylistSourceLookup(sourceDao);
        this.store = new ContentFilterStore(settingsRepository, SettingsRepository.ExternalPlayerSection.SERIES);
    }

    /** Same as {@link #activeProfileId} (the episode queue's spelling). */
    public final Long resolveProfileId() {
        return activeProfileId();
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
        Long profile = activeProfileId();
        if (profile == null) return;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> progressDao.upsert(new ProgressEntity(0L, profile, MediaType.EPISODE, episode.id,
                        positionMs, durationMs, System.currentTimeMillis()), continuation));
    }
}
