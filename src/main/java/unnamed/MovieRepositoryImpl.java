package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import tv.own.owntv.core.database.HistoryDaoImpl;
import tv.own.owntv.core.database.ProfileDaoImpl;
import tv.own.owntv.core.model.MediaType;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * The movies screen's state (a ViewModel): the movie and custom-category stores its list queries
 * run on, the search text, the filter override, the current list, the provider category names
 * (id to name) and the categories that have the profile's own order, and the playback progress
 * it writes. It is also the movie playback's model (the files of job 6 call it ChannelFeed): the
 * sources, profiles and history it reads and writes, the Stalker link resolver, the external
 * player, the built-in player session and the progress tracking of the movie that plays.
 */
public final class MovieRepositoryImpl extends ScopedViewModel {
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
    /** The same id-to-name map under the movie list filter's name (StalkerRequestCoroutine mode 2). */
    public final FlowField categoryNames = FlowField.of(categoryState);
    /** The category names that have the profile's own order (content_order). */
    public final MutableStateFlow selectedState = StateFlowKt.MutableStateFlow(Collections.emptySet());

    // --- movie playback (MoviePlaybackRecorder.kt, ProgressSaveCoroutine.kt) ---
    public final SourceDao sourceDao;
    public final ProfileDaoImpl profileDao;
    /** The parental-control settings the play check reads (ParentalGate). */
    public final ParentalControl lockSettings;
    /** watch_history: a play is recorded at position 0. */
    public final HistoryDaoImpl historyRepository;
    /** The watch history the progress saves write the position to. */
    public final WatchHistoryRepository watchHistory;
    public final StalkerApi stalkerResolver;
    public final ExternalPlayerLauncher externalPlayer;
    /** The built-in player's session (the VOD engine). */
    public final PlayerSession player;
    public final VodPlayerSettings settings;
    /** The stored content filter of the movies screen (DispatchingFunction kind 0 saves it). */
    public final ContentFilterStore preferences;
    public final ResumeRepository resumeRepository;
    /** Saves the playing movie's position now and then (MoviePlaybackRecorder starts it). */
    public final ProgressTracker progressTracker;
    public final ItemSelection selection = new ItemSelection();
    /** The movie that plays and the profile that started it (null: no progress is saved). */
    public MovieProgressTarget progressTarget;

    public MovieRepositoryImpl(MovieDao dao, ContentSource2 customCategoryRepo, ProgressDao progressDao, SourceDao sourceDao,
            ProfileDaoImpl profileDao, ParentalControl lockSettings, HistoryDaoImpl historyRepository,
            WatchHistoryRepository watchHistory, StalkerApi stalkerResolver, ExternalPlayerLauncher externalPlayer,
            PlayerSession player, SettingsRepository settingsRepository) {
        this.dao = dao;
        this.customCategoryRepo = customCategoryRepo;
        this.progressDao = progressDao;
        this.sourceDao = sourceDao;
        this.profileDao = profileDao;
        this.lockSettings = lockSettings;
        this.historyRepository = historyRepository;
        this.watchHistory = watchHistory;
        this.stalkerResolver = stalkerResolver;
        this.externalPlayer = externalPlayer;
        this.player = player;
        this.settings = new VodPlayerSettings(settingsRepository, SettingsRepository.ExternalPlayerSection.MOVIES);
        this.preferences = new ContentFilterStore(settingsRepository, SettingsRepository.ExternalPlayerSection.MOVIES);
        this.resumeRepository = new ResumeRepository(progressDao, this::activeProfileId);
        this.progressTracker = new ProgressTracker(this, player);
    }

    /** The active profile (see {@link #profileId}), or null while none is chosen. */
    public final Long activeProfileId() {
        long id = profileId.getValue();
        return id > 0L ? id : null;
    }

    /** Same as {@link #activeProfileId}. */
    public final Long currentProfileId() {
        return activeProfileId();
    }

    /** The playback_progress table, where the progress saves go. */
    public final ProgressDao getProgressRepository() {
        return progressDao;
    }

    /** Stores the movie's playback position for the active profile (0: watch from the start). */
    public final void saveMovie(MovieEntry movie, long positionMs) {
        long durationMs = movie.durationSecs != null ? movie.durationSecs * 1000L : 0L;
        Long profile = activeProfileId();
        if (profile == null) return;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> progressDao.upsert(new ProgressEntity(0L, profile, MediaType.MOVIE, movie.id, positionMs,
                        durationMs, System.currentTimeMillis()), continuation));
    }
}
