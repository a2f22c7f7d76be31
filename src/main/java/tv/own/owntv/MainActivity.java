package tv.own.owntv;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.concurrent.Executor;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import org.koin.core.context.GlobalContext;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.database.OwnTVDatabase_Impl;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.theme.AnimationLevel;
import tv.own.owntv.core.theme.FontCustomization;
import tv.own.owntv.core.theme.ThemeMode;
import tv.own.owntv.features.shell.ShellModels;
import unnamed.Analytics;
import unnamed.BackgroundSyncManager;
import unnamed.BridgeServer;
import unnamed.BrowseSectionSource;
import unnamed.DrawerController;
import unnamed.EpgDao;
import unnamed.EpgSyncer;
import unnamed.GuideSource;
import unnamed.HistoryRecorder;
import unnamed.HomeViewModel;
import unnamed.LibraryRepository;
import unnamed.MainScreenContent;
import unnamed.MainStates;
import unnamed.NavRailConfig;
import unnamed.NetworkMonitor;
import unnamed.PreferenceStore;
import unnamed.Scheduler;
import unnamed.ShellStyle;
import unnamed.ShellState;
import unnamed.ViewState;
import unnamed.SnapshotStates;
import unnamed.SourceRepository2;
import unnamed.SyncUseCase;
import unnamed.ThemeSettings;
import unnamed.f84;
import unnamed.od0;
import unnamed.zw3;

/**
 * The launcher activity: the program's first screen, a Compose screen. Its content is the app's
 * root content (MainScreenContent over the HomeViewModel and the navigator).
 */
public class MainActivity extends ComponentActivity {
    public static int STATE_VERSION;
    public static int stableFlag;

    /** Runs the activity's own posted work on the main thread. */
    public final Executor viewModelSource = new Handler(Looper.getMainLooper())::post;

    /** Adds lifecycle observers to this activity. */
    public final ListenerHub listenerHub = new ListenerHub();

    /** The value that the root body provides to its content: the shell's colour scheme. */
    public final zw3 localProvider = SnapshotStates.mutableStateOf(
            f84.a.provides(ShellStyle.colorScheme()));

    /** The root content's navigator: the selected profile and whether its setup runs. */
    public final ViewState navigator = new ViewState(get(SettingsRepository.class));

    /** The home navigation rail's configuration. */
    public final zw3 navRailConfig = SnapshotStates.mutableStateOf(new NavRailConfig());

    /** The drawer of the shell. */
    public final zw3 drawerState = SnapshotStates.mutableStateOf(new DrawerController());

    private final PlaybackController playback = new PlaybackController();
    private final BrowseController browse = new BrowseController();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFF101418));
        ComponentActivityKt.setContent(this, null, (Function2<Composer, Integer, Unit>) (Object) new od0(-1, true, rootContent()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The download queue goes on with the app: BackgroundSyncManager's start jobs, then its resume.
        get(BackgroundSyncManager.class).resume();
    }

    /**
     * MainScreenContent with its states, each following the HomeViewModel or SettingsRepository:
     * the animation level, the wallpaper (the name backdrop and title), the UI zoom and the font
     * choice (text size), and for the root body (SettingsScreenContent) the navigator's selection
     * (the active profile's id: none, -1, opens the first-run setup wizard), the selected and shown
     * sections, theme, avatar, profile name, the profile's sources and active playlist. The glass look starts off; no
     * channel overlay is open, nothing is busy, and the profile is ready.
     */
    private MainScreenContent rootContent() {
        HomeViewModel home = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) homeViewModel();
            }
        }).get(HomeViewModel.class);
        SettingsRepository settings = get(SettingsRepository.class);
        zw3 animationLevel = followed(home.getAnimationLevel(), AnimationLevel.FULL);
        zw3 wallpaper = followed(settings.getWallpaperPath(), "");
        zw3 uiZoom = followed(home.getUiZoom(), 100);
        zw3 font = followed(FlowKt.filterNotNull(home.getFontCustomization()), new FontCustomization(100, null, null, 0, 0));
        MainStates.follow(this, settings.getActiveProfileId(), navigator.selection);
        zw3 section = followed(home.getSelectedSection(), MainSection.HOME);
        zw3 sections = followed(home.getBrowseSections(), MainSection.allBrowse);
        zw3 theme = followed(settings.getThemeMode(), ThemeMode.DARK);
        zw3 avatar = followed(home.getActiveProfileAvatar(), 0);
        zw3 profileName = followed(home.getActiveProfileName(), "");
        zw3 activePlaylist = followed(home.getActivePlaylistId(), -1L);
        // While the app is open, the home model's auto-refresh loop runs (it runs only while collected).
        followed(home.getRefreshState(), null);
        boolean tv = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
        return new MainScreenContent(
                animationLevel, wallpaper, SnapshotStates.mutableStateOf(ThemeSettings.off()), uiZoom, font,
                this, null, tv, true, BridgeServer.getInstance(getApplicationContext()), home,
                navigator, true, false, true, true,
                navigator.selection, SnapshotStates.mutableStateOf(false), SnapshotStates.mutableStateOf(true),
                section, sections, theme, avatar, profileName, SnapshotStates.mutableStateOf(""),
                followed(ShellModels.profileSources(), Collections.emptyList()), activePlaylist,
                SnapshotStates.mutableStateOf(new ShellState()), SnapshotStates.mutableStateOf(false));
    }

    /** A state that starts at {@code initial} and then takes each value of {@code flow} while the activity lives. */
    private zw3 followed(Flow<?> flow, Object initial) {
        zw3 state = SnapshotStates.mutableStateOf(initial);
        MainStates.follow(this, flow, state);
        return state;
    }

    /** The home view model over the app's Koin graph (view models have no binding of their own). */
    private HomeViewModel homeViewModel() {
        OwnTVDatabase database = get(OwnTVDatabase.class);
        return new HomeViewModel(get(SettingsRepository.class), get(SourceRepository2.class), get(Scheduler.class),
                get(NetworkMonitor.class), get(LibraryRepository.class), get(SyncUseCase.class), get(Analytics.class),
                get(EpgSyncer.class), get(GuideSource.class), new EpgDao((OwnTVDatabase_Impl) database),
                get(PreferenceStore.class), get(HistoryRecorder.class), new BrowseSectionSource(database));
    }

    private static <T> T get(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /** This activity as the owner of its lifecycle and saved state registries. */
    public final MainActivity getRegistryOwner() {
        return this;
    }

    public final PlaybackController playbackController() {
        return playback;
    }

    public final BrowseController browseController() {
        return browse;
    }

    /** Adds observers to the activity's lifecycle. */
    public final class ListenerHub {
        public void add(LifecycleEventObserver observer) {
            getLifecycle().addObserver(observer);
        }
    }

    /** What the activity plays: the current item until it is released. */
    public static final class PlaybackController {
        public Object currentItem;

        public void release() {
            currentItem = null;
        }
    }

    /** What the activity browses: the selected entry. */
    public static final class BrowseController {
        public Object selection;

        public void clear() {
            selection = null;
        }
    }

}
