package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import show.madar.owntv.R;
import tv.own.owntv.core.model.MediaType;
import tv.own.owntv.core.nav.MainSection;

import unnamed.AllItemsFilter;
import unnamed.CacheRequest;
import unnamed.CategoryTab;
import unnamed.FavoritesFilter;
import unnamed.FilterKind;
import unnamed.WatchHistoryFilter;
import unnamed.WatchState;
import unnamed.e84;
import unnamed.f84;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.ComposeUiHelper;
import unnamed.CoroutineResumer;
import unnamed.HomeViewModel2;
import unnamed.LiveEngine;
import unnamed.ShellStyle;
import unnamed.ip3;
import unnamed.ty1;

/**
 * The shell's LIVE_TV area: the active profile's live channels as buttons. A pick runs
 * ChannelSelectAction (mode 0, with the list on screen) on the activity's LiveEngine and
 * HomeViewModel2 with the shell's flag, section and player mode states; while a channel is tuned,
 * the live player overlay (ComposeUiHelper.PlayerOverlay over the engine's LivePreviewEngine, its
 * loading and buffering flags at their defaults) follows the list, below the channel's video while no
 * player mode shows the channel (LivePlayer: full screen, mini, audio only).
 */
public final class LiveArea {
    private LiveArea() {
    }

    /** A channel's row with its content menu (ItemMenu): its new name once renamed; a pick plays it with {@code visible} as the zap list. */
    private static void channelRow(ComponentActivity activity, MainSection section, CoroutineResumer onSectionSelected, LiveEngine engine,
            HomeViewModel2 home, CacheRequest channel, List<CacheRequest> visible, WatchState watch, Set<Long> favourites,
            FilterKind view, List<Long> shown, ty1 c) {
        ItemMenu.Item item = new ItemMenu.Item(MediaType.LIVE, channel.id, channel.sourceId, channel.name, watch, favourites);
        ItemMenu.row(activity, c, item, engine.isActiveChannel(channel), view, shown, () -> {
            ShellModels.pick(activity, section, onSectionSelected, () -> new ChannelSelectAction(engine, home,
                    ShellModels.flag(activity), ShellModels.section(activity), ShellModels.playerMode(activity), 0)
                    .invoke(channel, visible));
            return Unit.INSTANCE;
        });
    }

    /** A tab's label: its category's name, or its fixed list's; with its source's name where the profile has several. */
    private static String label(ComponentActivity activity, CategoryTab tab) {
        String name = tab.name != null ? tab.name
                : activity.getString(tab.filter == AllItemsFilter.INSTANCE ? R.string.content_category_all
                        : tab.filter == FavoritesFilter.INSTANCE ? R.string.content_category_favorites
                        : tab.filter == WatchHistoryFilter.INSTANCE ? R.string.content_category_history : R.string.content_category_catchup);
        return tab.sourceName == null ? name : name + " (" + tab.sourceName + ")";
    }

    public static void area(ComponentActivity activity, MainSection shown, CoroutineResumer onSectionSelected, ty1 c) {
        LiveEngine engine = ShellModels.live(activity);
        HomeViewModel2 home = ShellModels.home(activity);
        State<?> channels = SnapshotStateKt.collectAsState(ShellModels.liveChannels(activity), Collections.emptyList(),
                EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0);
        State<?> tuned = SnapshotStateKt.collectAsState(engine.currentChannel, null, ty1.unwrap(c), 0, 1);
        // The lists to choose from: Live TV's category tabs (ChannelSortCoroutine): all channels, the favourites, the
        // catch-up channels, the watch history, the profile's custom categories and its sources' categories.
        FilterKind list = ItemMenu.liveView(activity);
        WatchState watch = ItemMenu.watch(activity, MediaType.LIVE, c);
        Set<Long> favourites = ItemMenu.favourites(activity, MediaType.LIVE, c);
        List<?> tabs = ItemMenu.liveTabs(activity, c);
        List<FilterKind> views = new ArrayList<>();
        for (Object tab : tabs) {
            views.add(((CategoryTab) tab).filter);
        }
        if (!views.contains(list)) {
            // A category that no longer holds a channel (or another profile's) shows all channels.
            list = AllItemsFilter.INSTANCE;
        }
        for (Object each : tabs) {
            CategoryTab tab = (CategoryTab) each;
            c.startMovableGroup(4002, tab.filter);
            ShellScreen.button(c, label(activity, tab), tab.filter.equals(list), () -> {
                ItemMenu.showLive(activity, tab.filter);
                return Unit.INSTANCE;
            });
            c.endMovableGroup();
        }
        List<?> rows;
        if (list == AllItemsFilter.INSTANCE) {
            rows = (List<?>) channels.getValue();
        } else {
            c.startReplaceGroup(4005);
            rows = ItemMenu.liveRows(activity, list, c);
            c.endReplaceGroup();
        }
        // Hidden channels are not listed (nor zapped to); they follow the list, under Hidden, to be shown again.
        List<CacheRequest> visible = new ArrayList<>();
        List<CacheRequest> hidden = new ArrayList<>();
        for (Object item : rows) {
            CacheRequest channel = (CacheRequest) item;
            (watch.keys.containsKey(ItemLists.keyOf(channel.sourceId, channel.name)) ? hidden : visible).add(channel);
        }
        List<Long> order = new ArrayList<>();
        for (CacheRequest channel : visible) {
            order.add(channel.id);
        }
        // Rows keyed by their place: a row that the menu moves (up, out of Hidden) keeps the focus at its place (a focused
        // row's group moved by its id left the screen as it was).
        for (int i = 0; i < visible.size(); i++) {
            CacheRequest channel = visible.get(i);
            c.startMovableGroup(4000, i);
            channelRow(activity, shown, onSectionSelected, engine, home, channel, visible, watch, favourites, list, order, c);
            c.endMovableGroup();
        }
        c.startReplaceGroup(4003);
        if (!hidden.isEmpty()) {
            ShellScreen.text(c, activity.getString(R.string.content_hidden), ((e84) c.j(f84.a)).j, ((vw6) c.j(ww6.a)).k);
            for (int i = 0; i < hidden.size(); i++) {
                CacheRequest channel = hidden.get(i);
                c.startMovableGroup(4004, i);
                channelRow(activity, shown, onSectionSelected, engine, home, channel, visible, watch, favourites, list, order, c);
                c.endMovableGroup();
            }
        }
        c.endReplaceGroup();
        if (tuned.getValue() != null) {
            c.startReplaceGroup(4001);
            // The channel's video, the area's width (the overlay paints its own part black), handed to the live player, while
            // no player mode shows it elsewhere (the mini player has its own, the audio-only player none: LivePlayer).
            c.startReplaceGroup(4002);
            if (ShellModels.playerMode(activity).getValue() == PlayerMode.NONE) {
                LivePlayer.videoView(c, ShellStyle.video(), null, null, engine);
            }
            c.endReplaceGroup();
            ComposeUiHelper.PlayerOverlay(engine.playerController, ip3.of(Modifier.Companion), false, false, c, 0, 12);
            c.endReplaceGroup();
        }
    }
}
