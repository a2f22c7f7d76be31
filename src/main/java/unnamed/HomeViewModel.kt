/*
 * Backs the home shell by turning settings, network status and profile-scoped repository flows
 * into StateFlows held in viewModelScope. Setters write settings back in launched coroutines.
 * Values that depend on the profile are rebuilt with flatMapLatest each time the active profile id
 * changes, which cancels the previous profile's inner flow. Refreshes go through requestRefresh,
 * which gates them with loading and lastRefreshAt before launching a RefreshJob. refillEmptyEpg is
 * a one-time check guarded by a stored flag. The selected section lives in mutableSelectedSection,
 * is exposed read-only as selectedSection, and is written by selectSection.
 */
package unnamed

import tv.own.owntv.core.settings.SettingsRepository
import tv.own.owntv.core.settings.SubtitleStyle
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tv.own.owntv.core.nav.MainSection
import tv.own.owntv.core.theme.AccentColor
import tv.own.owntv.core.theme.AnimationLevel
import tv.own.owntv.core.theme.ThemeMode
import tv.own.owntv.core.theme.FontCustomization

@OptIn(ExperimentalCoroutinesApi::class)
class HomeViewModel(
    val settings: SettingsRepository,
    val syncRepository: SourceRepository2,
    val scheduler: Scheduler,
    networkMonitor: NetworkMonitor,
    val libraryRepository: LibraryRepository,
    val playlistRepository: SyncUseCase,
    val sourceRepository: SourceRepository,
    val epgSyncer: EpgSyncer,
    val guideSource: GuideSource,
    val epgDao: EpgDao,
    val preferences: PreferenceStore,
    val historyRecorder: HistoryRecorder,
    browseSource: BrowseSectionSource,
) : ScopedViewModel() {
    /** Set once the first forced refresh has been started. */
    var loading = false

    /** Time of the last throttled refresh, from [SystemClock.elapsedRealtime]. */
    var lastRefreshAt = 0L

    /**
     * Kotlin runs init blocks and property initializers in source order, so these six jobs are
     * launched before any property declared below is assigned. They run concurrently, and nothing
     * here orders them.
     */
    init {
        viewModelScope.launch(block = HomeStartupJob(0, null, this))
        viewModelScope.launch(block = HomeStartupJob(1, null, this))
        viewModelScope.launch(block = HomeStartupJob(2, null, this))
        viewModelScope.launch(block = HomeStartupJob(3, null, this))
        viewModelScope.launch(block = HomeStartupJob(4, null, this))
        viewModelScope.launch(block = HomeStartupJob(5, null, this))
    }

    /**
     * Seeded with the monitor's current status so readers have a real value before the first
     * emission. WhileSubscribed collects upstream only while something observes it.
     */
    val networkStatus = networkMonitor.status
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), networkMonitor.currentStatus())

    /**
     * Eagerly-shared settings start collecting at once and keep their fallback value, here DARK,
     * until the stored value arrives.
     */
    val themeMode = settings.themeMode
        .stateIn(viewModelScope, SharingStarted.Eagerly, ThemeMode.DARK)

    val refreshInterval = settings.refreshIntervalMinutes
        .stateIn(viewModelScope, SharingStarted.Eagerly, 90)

    val volumeRange = settings.volumeRange
        .stateIn(viewModelScope, SharingStarted.Eagerly, VolumeRange(0, 31))

    val animationLevel = settings.animationLevel
        .stateIn(viewModelScope, SharingStarted.Eagerly, AnimationLevel.FULL)

    val accentColor = settings.accentColor
        .stateIn(viewModelScope, SharingStarted.Eagerly, AccentColor.TEAL)

    val audioLanguage = settings.audioLanguage
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val subtitleLanguage = settings.subtitleLanguage
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val gridColumns = settings.gridColumns
        .stateIn(viewModelScope, SharingStarted.Eagerly, 2)

    val clockFormat = settings.clockFormat
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val subtitleStyle = settings.subtitleStyle
        .stateIn(viewModelScope, SharingStarted.Eagerly, SubtitleStyle())

    /**
     * The same ProfileScopedFlow class is used with kinds 0 to 5 for different per-profile values,
     * and flatMapLatest restarts each one on a profile switch.
     */
    val activeProfileItemCount = settings.activeProfileId
        .flatMapLatest(ProfileScopedFlow(0, null, this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    val activeProfileName = settings.activeProfileId
        .flatMapLatest(ProfileScopedFlow(1, null, this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

    /**
     * Emits once both inputs have a value: the profile-scoped flow and the stored last channel id,
     * merged by LastChannelMatcher. It holds null until then.
     */
    val lastChannel = combine(
        settings.activeProfileId.flatMapLatest(ProfileScopedFlow(2, null, this)),
        settings.lastChannelId,
        LastChannelMatcher(3, null, 3),
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val homeContent = settings.activeProfileId
        .flatMapLatest(ProfileScopedFlow(3, null, this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), HomeContent.EMPTY)

    val lastChannelId = settings.lastChannelId
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), -1L)

    /**
     * Network status and the two refresh settings are merged first. Each merged result then
     * switches the inner flow, so a change to any of the three restarts it.
     */
    val refreshState = combine(
        networkMonitor.status,
        settings.autoRefreshEnabled,
        settings.refreshOnWifiOnly,
        RefreshTriggerCombiner(4, null),
    ).flatMapLatest(ProfileScopedFlow(4, null, this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val setupComplete = settings.setupComplete
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val activeProfileInfo = ProfileDerivedFlow(settings.activeProfileId, 5)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts on HOME. Only selectSection writes it here.
     */
    val mutableSelectedSection = MutableStateFlow(MainSection.HOME)

    val selectedSection = mutableSelectedSection.asStateFlow()

    val browseSections = browseSource.sections
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MainSection.allBrowse)

    init {
        // Reacts to every change of the browse section list for as long as viewModelScope lives.
        browseSections.onEach(BrowseSectionsObserver(this, null, 7)).launchIn(viewModelScope)
    }

    /**
     * Starts a refresh. A forced refresh runs only once; other requests are
     * throttled to one per minute.
     */
    fun requestRefresh(force: Boolean) {
        // Forced requests skip the time throttle, but only the first one is accepted, because
        // nothing here clears loading.
        if (force) {
            if (loading) {
                return
            }
            loading = true
        } else {
            val now = SystemClock.elapsedRealtime()
            // Example: if the last accepted unforced request was at 100000 ms elapsed, a call at
            // 150000 is dropped (50000 < 60000) and one at 160000 runs. Forced requests do not
            // move lastRefreshAt.
            if (now - lastRefreshAt < 60000L) {
                return
            }
            lastRefreshAt = now
        }
        viewModelScope.launch(block = RefreshJob(this, force, null))
    }

    /**
     * Reads the active profile id once and hands it to the scheduler. It does not follow later
     * profile changes.
     */
    suspend fun syncActiveProfile() = scheduler.syncProfile(settings.activeProfileId.first())

    /**
     * One-time check: re-queues the guide download for every source that was
     * synced before but has no programmes stored.
     */
    suspend fun refillEmptyEpg() {
        // The flag makes the check one-time across launches, since it is stored in settings.
        if (settings.epgRefillDone.first()) {
            return
        }
        runCatching {
            // Sources whose epgSyncedAt is null or 0 never finished a guide sync, so they are left
            // out.
            val syncedSources = guideSource.sources().filter { (it.epgSyncedAt ?: 0L) > 0L }
            for (source in syncedSources) {
                if (epgDao.countProgrammes(listOf(source.id)) <= 0) {
                    Log.i(
                        "OwnTVHome",
                        "epgRefill sourceId=${source.id} \u2014 synced before but guide is empty, re-fetching",
                    )
                    // Uses the reason tag migration_refill. KEEP is passed on as the policy for
                    // work that already exists.
                    epgSyncer.enqueue(source.id, "migration_refill", 0, ExistingWorkPolicy.KEEP)
                }
            }
        }.exceptionOrNull()?.let { Log.w("OwnTVHome", "epgRefill check failed", it) }
        // Runs even when the check above threw, because failures are only logged. A failed check
        // is therefore not retried on a later call.
        settings.markEpgRefillDone()
    }

    // ---- the shell settings' callbacks (SettingsScreenContent's function references,
    // RemoteActionHandler kinds 11-15) and the values they change ----

    /** The UI zoom in percent, as stored (100 until one is set). */
    val uiZoom = settings.uiZoom
        .stateIn(viewModelScope, SharingStarted.Eagerly, 100)

    /** The font choice of the shell (null until one is set). */
    val fontCustomization = settings.fontCustomization
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The active profile's avatar number (0 until read). */
    val activeProfileAvatar = settings.activeProfileId
        .flatMapLatest(ProfileScopedFlow(5, null, this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /** The playlist (source) picked in the shell's settings (-1 when none). */
    val activePlaylistId = settings.activePlaylistId
        .stateIn(viewModelScope, SharingStarted.Eagerly, -1L)

    fun selectSection(section: MainSection) {
        mutableSelectedSection.value = section
    }

    fun setUiZoom(percent: Int) {
        viewModelScope.launch { settings.setUiZoom(percent) }
    }

    fun setFontCustomization(font: FontCustomization) {
        viewModelScope.launch { settings.setFontCustomization(font) }
    }

    /** Gives the active profile this avatar (profiles.avatarId); nothing while no profile is active. */
    fun setAvatar(avatar: Int) {
        viewModelScope.launch {
            val profileId = settings.activeProfileId.first()
            // A negative id means no profile is active, so the avatar change is dropped.
            if (profileId >= 0L) updateAvatar(profileId, avatar)
        }
    }

    fun setActivePlaylist(id: Long) {
        viewModelScope.launch { settings.setActivePlaylistId(id) }
    }
}
