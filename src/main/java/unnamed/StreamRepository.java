package unnamed;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import tv.own.owntv.core.settings.PanelSection;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * The settings screen's ViewModel (also named SettingsViewModel and EpisodeStore: one class). It
 * reads and writes the settings through {@link SettingsRepository}, runs the phone companion whose
 * OpenSubtitles answers it stores, holds the startup channel query and the state of a manual
 * refresh of the Android TV home rows.
 */
public final class StreamRepository extends ViewModel {

    /** Progress of a manual refresh of the Android TV home rows. */
    public enum TvHomeRefresh {
        /**
         * Declaration order sets values() order, which $ENTRIES is built from.
         */
        IDLE, REFRESHING, DONE;

        private static final EnumEntries $ENTRIES = jk2.v(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    /** Publishes the app's rows to the Android TV home screen (owned by the launcher-rows code). */
    public interface HomeRowsRefresher {
        void refresh(boolean force);
    }

    /** The application Context holder. */
    public final AppHolder app;
    /** The settings store. */
    public final SettingsRepository settings;
    /** The phone companion (TMDB / OpenSubtitles configuration, image upload). */
    public final CompanionController companionController;
    /** Filter text of the startup channel picker. */
    public final MutableStateFlow<String> startupQuery = StateFlowKt.MutableStateFlow("");
    /** State of a manual refresh of the Android TV home rows. */
    public final MutableStateFlow<TvHomeRefresh> tvHomeRefresh = StateFlowKt.MutableStateFlow(TvHomeRefresh.IDLE);
    /** Last connectivity state reported to the settings screen (null until one arrives). */
    public final MutableStateFlow<Object> connectivityState = StateFlowKt.MutableStateFlow(null);
    /** The progress (0-100) that ComposeUiHelper.ViewModelScreen's dialog shows; no file sets it yet. */
    public final MutableStateFlow<Integer> e1 = StateFlowKt.MutableStateFlow(0);
    /** The countdown (seconds) that ComposeUiHelper.ViewModelScreen's dialog shows; no file sets it yet. */
    public final MutableStateFlow<Integer> f1 = StateFlowKt.MutableStateFlow(0);
    /** Per side-panel section: whether the panel uses its own width. */
    public final Map<PanelSection, StateFlow<Boolean>> O0;
    /** Per side-panel section: its own column widths. */
    public final Map<PanelSection, StateFlow<PanelWidths>> P0;

    private volatile HomeRowsRefresher homeRefresher;

    /** The remote-key shortcuts that the settings screen edits. */
    public final RemoteShortcutStore shortcutStore;
    /** The app's channels on the Android TV home screen. */
    public final HomeChannelSource homeChannels;
    /** The TV provider access of the home rows. */
    public final HomePublisher homePublisher;
    /** The manual re-sync of a source (AppSyncContinuation.kt's manualResync). */
    public final CatalogResync catalogSync = new CatalogResync();
    /** Records a finished manual re-sync. */
    public final SyncReporter syncReporter = new SyncReporter();

    public StreamRepository(Context context, SettingsRepository settings) {
        this.app = new AppHolder(context);
        this.settings = settings;
        this.companionController = new CompanionController(this.app.context);
        this.shortcutStore = new RemoteShortcutStore(settings);
        this.homeChannels = new HomeChannelSourceImpl(this.app.context);
        this.homePublisher = new HomePublisher(this.app.context);
        Map<PanelSection, StateFlow<Boolean>> enabled = new EnumMap<>(PanelSection.class);
        Map<PanelSection, StateFlow<PanelWidths>> widths = new EnumMap<>(PanelSection.class);
        for (PanelSection section : PanelSection.values()) {
            enabled.put(section, (StateFlow<Boolean>) settings.getPanelWidthEnabled(section));
            widths.put(section, (StateFlow<PanelWidths>) settings.getPanelWidths(section));
        }
        this.O0 = Collections.unmodifiableMap(enabled);
        this.P0 = Collections.unmodifiableMap(widths);
        // What the phone sends to a settings session: an OpenSubtitles login is stored like one typed on the TV, a TMDB
        // key is the settings' key, and an image becomes the wallpaper as a backup's wallpaper does (BackupSerializer's
        // restoreWallpaper: the wallpaper directory and the path in the settings; a guess by the customise tab's image).
        Function2<Object, Continuation<? super kotlin.Unit>, Object> onEvent = (event, continuation) -> {
            if (event instanceof CompanionEvent.OpenSubtitlesConfig) {
                CompanionEvent.OpenSubtitlesConfig config = (CompanionEvent.OpenSubtitlesConfig) event;
                setUsername(config.username);
                setPassword(config.password);
            } else if (event instanceof CompanionEvent.TmdbConfig) {
                settings.setTmdbApiKey(((CompanionEvent.TmdbConfig) event).apiKey);
            } else if (event instanceof CompanionEvent.Image) {
                java.io.File file = ((CompanionEvent.Image) event).file;
                try {
                    WallpaperBlob image = new WallpaperBlob(file.getName(), java.nio.file.Files.readAllBytes(file.toPath()));
                    file.delete();
                    return org.koin.java.KoinJavaComponent.<BackupSerializer>get(BackupSerializer.class)
                            .restoreWallpaper(image, (Continuation<? super kotlin.Unit>) continuation);
                } catch (java.io.IOException e) {
                    android.util.Log.w("StreamRepository", "Uploaded image unreadable", e);
                }
            }
            return kotlin.Unit.INSTANCE;
        };
        FlowKt.launchIn(FlowKt.onEach(companionController.getEvents(), onEvent), ViewModelKt.getViewModelScope(this));
    }

    /** The settings store under the names the Kotlin callers use. */
    public SettingsRepository getPreferences() {
        return settings;
    }


    public SettingsRepository getSettingsRepository() {
        return settings;
    }



    public void setHomeRefresher(HomeRowsRefresher refresher) {
        this.homeRefresher = refresher;
    }

    public void setUsername(String username) {
        settings.setOpenSubtitlesUsername(username == null ? "" : username.trim());
    }

    public void setPassword(String password) {
        settings.setOpenSubtitlesPassword(password == null ? "" : password);
    }

    /** Refreshes the Android TV home rows (not forced: the publisher may skip unchanged rows). */
    public void refresh() {
        refresh(false);
    }

    /** Refreshes the Android TV home rows; does nothing while they are switched off. */
    public void refresh(boolean force) {
        HomeRowsRefresher refresher = homeRefresher;
        Boolean enabled = (Boolean) ((StateFlow<?>) settings.getAndroidTvHomeEnabled()).getValue();
        if (refresher != null && Boolean.TRUE.equals(enabled)) {
            refresher.refresh(force);
        }
    }

    /**
     * Suspend form (explicit continuation) of {@link #refresh(boolean)}. The continuation is typed
     * Object so that Kotlin state machines (SuspendTask) can pass their own.
     */
    public Object refreshHome(boolean force, Object continuation) {
        refresh(force);
        return kotlin.Unit.INSTANCE;
    }

    /** Stores the glass preset (RemoteActionHandler 27's block, ThemeBlock). */
    public void setGlassPreset(tv.own.owntv.core.theme.GlassPreset preset) {
        settings.setGlassPreset(preset);
    }

    /** The More screen's "Clear history": the active profile's watch history is removed. */
    public void clearHistory() {
        HistoryClearing.launchClear(this,
                org.koin.java.KoinJavaComponent.get(tv.own.owntv.core.database.OwnTVDatabase.class), settings);
    }

    /** ViewActionTask's default case records a channel's failure with its detail: no file shows where, so it fails loudly. */
    public void markFailed(long channelId, String detail, int code) {
        throw new UnsupportedOperationException("StreamRepository.markFailed: no file shows it");
    }

    @Override
    protected void onCleared() {
        companionController.stop();
    }
}
