package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

import tv.own.owntv.core.settings.PlaylistAutoRefresh;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.setup.SetupComponents;

import unnamed.Channel;
import unnamed.PlaylistRefreshSetting;
import unnamed.SourceSyncAction;
import unnamed.StreamRepository;
import unnamed.e84;
import unnamed.f84;
import unnamed.lz5;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.zw3;

/**
 * The settings' SOURCES tab: the active profile's sources, each with its re-sync now (the sources list's
 * SourceSyncAction, kind 0, on the settings screen's StreamRepository: the source is fetched again with its
 * favourites, history and progress kept) and its playlist auto refresh (SettingsRepository.playlistAutoRefresh,
 * one button per PlaylistAutoRefresh mode; MANUAL keeps the source's interval, 24 hours by default).
 */
public final class SourcesTab {
    private SourcesTab() {
    }

    @SuppressWarnings("unchecked")
    public static void tab(ComponentActivity activity, ty1 c) {
        e84 colors = (e84) c.j(f84.a);
        vw6 type = (vw6) c.j(ww6.a);
        StreamRepository repository = SettingsTabsSupport.settingsModel(activity);
        SettingsRepository settings = repository.getPreferences();
        Object sourcesFlow = SetupComponents.remember(c, ShellModels::profileSources);
        Object modesFlow = SetupComponents.remember(c, settings::playlistAutoRefresh);
        State<?> sources = SnapshotStateKt.collectAsState((Flow<Object>) sourcesFlow, Collections.emptyList(),
                EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0);
        State<?> modes = SnapshotStateKt.collectAsState((Flow<Object>) modesFlow, Collections.emptyMap(),
                EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0);
        // The row states that the sources list hands its sync buttons: the focused source id and the rows' map.
        zw3 focused = (zw3) SetupComponents.remember(c, () -> lz5.l(null));
        zw3 rows = (zw3) SetupComponents.remember(c, () -> lz5.l(Collections.emptyMap()));
        List<?> list = (List<?>) sources.getValue();
        for (int index = 0; index < list.size(); index++) {
            Channel source = (Channel) list.get(index);
            c.startMovableGroup(5000, source.id);
            ShellScreen.text(c, source.name, colors.i, type.j);
            SourceSyncAction resync = new SourceSyncAction(source, index, repository, focused, rows, 0);
            ShellScreen.button(c, "Re-sync now", false, resync::invoke);
            PlaylistRefreshSetting current = ((Map<Long, PlaylistRefreshSetting>) modes.getValue()).get(source.id);
            PlaylistRefreshSetting shown = current == null ? PlaylistRefreshSetting.defaultSetting() : current;
            ShellScreen.text(c, "Playlist auto refresh", colors.j, type.k);
            for (PlaylistAutoRefresh mode : PlaylistAutoRefresh.values()) {
                int hours = shown.hours > 0 ? shown.hours : PlaylistRefreshSetting.DEFAULT_HOURS;
                ShellScreen.button(c, mode == PlaylistAutoRefresh.MANUAL ? mode.name() + " " + hours + "h" : mode.name(),
                        mode == shown.mode, () -> {
                            settings.setPlaylistAutoRefresh(source.id, new PlaylistRefreshSetting(mode, hours));
                            return Unit.INSTANCE;
                        });
            }
            c.endMovableGroup();
        }
    }
}
