package tv.own.owntv.features.shell;

import android.content.Context;
import android.view.SurfaceHolder;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusState;

import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import show.madar.owntv.R;
import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.player.HeroPreviewEngine;
import tv.own.owntv.ui.components.OwnTVButtonStyle;

import unnamed.CacheRequest;
import unnamed.ContinueEpisode;
import unnamed.ContinueItem;
import unnamed.CoroutineResumer;
import unnamed.Effects;
import unnamed.HeroItem;
import unnamed.HeroItemKt;
import unnamed.HomeUiState;
import unnamed.HomeViewModel2;
import unnamed.LiveEngine;
import unnamed.OwnTVCommonKt;
import unnamed.Scope;
import unnamed.ShellStyle;
import unnamed.e84;
import unnamed.ip3;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.zw3;

/**
 * The shell's HOME area: HomeViewModel2's rows (the hero, continue watching, recent and favourite
 * channels, favourite and new series, "For you") as their items' names. A live channel (of a
 * channel row or a live hero) is a button whose pick runs LiveTvEntryAction on the activity's
 * LiveEngine with the shell's states; the hero's items are buttons whose focus is the model's
 * heroFocused and makes the item the active one, and while the model's heroPreviewActive holds, its
 * buildHeroPreview plays the active hero item (muted, on the video below the hero row) while no player is shown. HomeVisibilitySync tells the model whether the home screen
 * is visible; the shell's section effect (SectionPlaybackCoroutine mode 0) stops the preview outside it.
 */
public final class HomeArea {
    private HomeArea() {
    }

    public static void area(ComponentActivity activity, MainSection shown, CoroutineResumer onSectionSelected, e84 colors,
            vw6 type, ty1 c) {
        Context context = activity;
        HomeViewModel2 home = ShellModels.home(activity);
        LiveEngine engine = ShellModels.live(activity);
        HeroPreviewEngine preview = home.getHeroPreviewEngine();
        zw3 playerMode = ShellModels.playerMode(activity);
        State<?> ui = SnapshotStateKt.collectAsState(home.getUiState(), null, ty1.unwrap(c), 0, 1);
        State<?> previewActive = SnapshotStateKt.collectAsState(home.getHeroPreviewActive(), null, ty1.unwrap(c), 0, 1);
        HomeUiState state = (HomeUiState) ui.getValue();
        Object mode = playerMode.getValue();
        Effects.disposable(new Object[] {shown, mode}, new HomeVisibilitySync(home, shown, playerMode), c);
        List<?> heroes = state.heroItems;
        Object hero = state.activeHeroIndex >= 0 && state.activeHeroIndex < heroes.size() ? heroes.get(state.activeHeroIndex) : null;
        boolean active = Boolean.TRUE.equals(previewActive.getValue());
        Effects.launched(new Object[] {active, hero, mode}, (Function2<Object, Object, Object>) (scope, continuation) -> {
            if (active && hero != null && mode == PlayerMode.NONE) {
                return home.buildHeroPreview((HeroItem) hero, (Continuation) continuation);
            }
            home.stopHeroPreview();
            return Unit.INSTANCE;
        }, c);
        Consumer<CacheRequest> open = channel -> ShellModels.pick(activity, shown, onSectionSelected,
                () -> new LiveTvEntryAction(engine, home, ShellModels.flag(activity), ShellModels.section(activity), playerMode)
                        .invoke(channel));

        // The key of the hero item whose button has the focus.
        String[] focusedKey = (String[]) SetupComponents.remember(c, () -> new String[1]);
        c.startReplaceGroup(5000);
        if (!heroes.isEmpty()) {
            ShellScreen.text(c, context.getString(R.string.home_row_hero), colors.i, type.k);
            for (int i = 0; i < heroes.size(); i++) {
                Object item = heroes.get(i);
                int index = i;
                String key = HeroItemKt.heroKey(item);
                // The focused hero item becomes the active one, the item that the preview plays.
                Modifier focus = FocusChangedModifierKt.onFocusChanged(Modifier.Companion, (Function1<FocusState, Unit>) focusState -> {
                    // A hero button that comes in unfocused (a new item) leaves the flag of the focused one alone.
                    if (focusState.isFocused() || key.equals(focusedKey[0])) {
                        focusedKey[0] = focusState.isFocused() ? key : null;
                        home.getHeroFocused().setValue(focusState.isFocused());
                    }
                    if (focusState.isFocused()) {
                        home.getHomeState().setValue(HomeUiState.copy(home.getHomeState().getValue(), 0, index, null, null, null, 524255));
                    }
                    return Unit.INSTANCE;
                });
                c.startMovableGroup(5100, key);
                CacheRequest channel = item instanceof HeroItem.LiveHero ? ((HeroItem.LiveHero) item).getChannel() : null;
                OwnTVCommonKt.ownTvButton(heroName(item), ShellScreen.action(() -> {
                    if (channel != null) {
                        open.accept(channel);
                    }
                    return Unit.INSTANCE;
                }), ip3.of(focus), OwnTVButtonStyle.SECONDARY, null, true, item == hero, null, false, c, 0, 0);
                c.endMovableGroup();
            }
            // The preview's video below the hero row: the SurfaceView's surface, while it has one, is the hero engine's surface,
            // which the home model hands to each preview player it makes.
            VideoFrame.view(c, ShellStyle.video(), null, null, view -> {
                view.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        preview.setSurface(holder.getSurface());
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        preview.setSurface(null);
                    }
                });
                return Unit.INSTANCE;
            }, view -> {
                if (preview.surface == view.getHolder().getSurface()) {
                    preview.setSurface(null);
                }
                return Unit.INSTANCE;
            });
        }
        c.endReplaceGroup();

        c.startReplaceGroup(5001);
        if (!state.continueMovies.isEmpty() || !state.continueSeries.isEmpty()) {
            ShellScreen.text(c, context.getString(R.string.home_row_continue), colors.i, type.k);
            for (Object item : state.continueMovies) {
                c.startMovableGroup(5200, item);
                ShellScreen.text(c, ((ContinueItem) item).getTitle(), colors.j, type.k);
                c.endMovableGroup();
            }
            for (Object item : state.continueSeries) {
                c.startMovableGroup(5201, ((ContinueEpisode) item).getKey());
                ShellScreen.text(c, ((ContinueEpisode) item).getSeriesTitle(), colors.j, type.k);
                c.endMovableGroup();
            }
        }
        c.endReplaceGroup();

        channels(c, 5002, context.getString(R.string.home_row_recent_channels), state.recentLive, engine, open, colors, type);
        channels(c, 5003, context.getString(R.string.home_row_favorite_channels), state.favoriteLive, engine, open, colors, type);
        series(c, 5004, context.getString(R.string.home_row_favorite_series), state.favoriteSeries, colors, type);
        series(c, 5005, context.getString(R.string.home_row_newest_series), state.newestSeries, colors, type);
        series(c, 5006, context.getString(R.string.home_row_for_you), state.recommendedSeries, colors, type);
    }

    /** A row of live channels: each a button that opens the channel. */
    private static void channels(ty1 c, int key, String label, List<?> items, LiveEngine engine, Consumer<CacheRequest> open,
            e84 colors, vw6 type) {
        c.startReplaceGroup(key);
        if (items != null && !items.isEmpty()) {
            ShellScreen.text(c, label, colors.i, type.k);
            for (Object item : items) {
                CacheRequest channel = (CacheRequest) item;
                c.startMovableGroup(key * 10, channel.id);
                ShellScreen.button(c, channel.name, engine.isActiveChannel(channel), () -> {
                    open.accept(channel);
                    return Unit.INSTANCE;
                });
                c.endMovableGroup();
            }
        }
        c.endReplaceGroup();
    }

    /** A row of series: their names. */
    private static void series(ty1 c, int key, String label, List<?> items, e84 colors, vw6 type) {
        c.startReplaceGroup(key);
        if (items != null && !items.isEmpty()) {
            ShellScreen.text(c, label, colors.i, type.k);
            for (Object item : items) {
                Scope series = (Scope) item;
                c.startMovableGroup(key * 10, series.id);
                ShellScreen.text(c, series.name, colors.j, type.k);
                c.endMovableGroup();
            }
        }
        c.endReplaceGroup();
    }

    private static String heroName(Object item) {
        if (item instanceof HeroItem.MovieHero) {
            return ((HeroItem.MovieHero) item).getMovie().name;
        }
        if (item instanceof HeroItem.SeriesHero) {
            return ((HeroItem.SeriesHero) item).getSeries().name;
        }
        if (item instanceof HeroItem.LiveHero) {
            return ((HeroItem.LiveHero) item).getChannel().name;
        }
        return String.valueOf(item);
    }
}
