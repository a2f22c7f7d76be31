package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import show.madar.owntv.R;
import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.theme.FontCustomization;
import tv.own.owntv.core.theme.ThemeMode;
import tv.own.owntv.features.more.MoreArea;
import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.ui.components.OwnTVButtonStyle;

import unnamed.ActionHandler;
import unnamed.Channel;
import unnamed.CoroutineResumer;
import unnamed.Effects;
import unnamed.HomeContent;
import unnamed.HomeViewModel;
import unnamed.NavRailConfig;
import unnamed.OwnTVCommonKt;
import unnamed.ShellScreenAction;
import unnamed.ShellState;
import unnamed.ShellStyle;
import unnamed.e84;
import unnamed.f84;
import unnamed.hl6;
import unnamed.ip3;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.zw3;
import unnamed.zy4;

/**
 * The shell screen of the root content (SettingsScreenContent; its restart lambda is
 * ShellScreenAction). Plainest form its callers show: a rail of the shown sections (choosing one
 * calls {@code onSectionSelected}) beside the chosen section's area, which shows its title, the
 * profile's name and subtitle, whether the network is down, in HOME what the profile's sources hold
 * (the activity's HomeViewModel), and in SETTINGS the values handed in with the controls wired to
 * their callbacks (UI zoom down / up through {@code onIndexChanged}, the sources through
 * {@code onItemAction} with the active one marked; a part of the area that scrolls), then the More screen (MoreArea). The other arguments (font, sort preference,
 * flags, nav rail, activity actions) are kept for the screens that no file shows.
 */
public final class ShellScreen {
    private ShellScreen() {
    }

    public static void render(MainSection section, Set sections, CoroutineResumer onSectionSelected, ThemeMode themeMode,
            int uiZoom, CoroutineResumer onIndexChanged, FontCustomization font, CoroutineResumer onFontChanged,
            int avatar, CoroutineResumer onAvatarChanged, String title, String subtitle, List items, long activeId,
            CoroutineResumer onItemAction, ShellState shellState, boolean expanded, Long selectedId, NavRailConfig options,
            ActionHandler onBack, boolean showOverlay, ActionHandler onPrimaryAction, ActionHandler onSecondaryAction,
            ip3 modifier, ty1 composer, int changed) {
        composer.b0(-1203554719);
        if (composer.R(changed & 1, true)) {
            e84 colors = (e84) composer.j(f84.a);
            vw6 type = (vw6) composer.j(ww6.a);
            android.content.Context context = (android.content.Context) composer.j(
                    androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
            ComponentActivity activity = (ComponentActivity) context;
            // The activity's HomeViewModel (MainActivity keeps it in its store): what the sources
            // hold and whether the network is up.
            HomeViewModel home = new ViewModelProvider(activity).get(HomeViewModel.class);
            State<?> content = SnapshotStateKt.collectAsState(home.getHomeContent(), null, ty1.unwrap(composer), 0, 1);
            State<?> online = SnapshotStateKt.collectAsState(home.getNetworkStatus(), null, ty1.unwrap(composer), 0, 1);
            // Section-change effects (SectionPlaybackCoroutine mode 0), again when the section shown or the
            // player mode changes: outside live TV with no player shown, the shell's player view model is
            // released; Home's hero preview stops unless Home is visible. Not again for the section and mode it last
            // ran for (a recreated activity's first composition): a movie playing in Movies or Series plays on.
            MainSection current = section == null ? MainSection.HOME : section;
            zw3 playerMode = ShellModels.playerMode(activity);
            Object[] keys = {current, playerMode.getValue()};
            SectionPlaybackCoroutine effect = new SectionPlaybackCoroutine(current, VodArea.playerViewModel(activity),
                    ShellModels.home(activity), playerMode, null, 0);
            Effects.launched(keys, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, k) ->
                    VodArea.effectSeen(activity, keys) ? Unit.INSTANCE : effect.invoke(scope, k), composer);
            // Mode 1 on the same keys: back on Home with no player shown, the active profile's id (its value at this
            // composition, none at the first) asks the home model for a refresh of the rows changed elsewhere.
            State<?> profile = SnapshotStateKt.collectAsState(ShellModels.home(activity).getCurrentProfile(), null, ty1.unwrap(composer), 0, 1);
            SectionPlaybackCoroutine refresh = new SectionPlaybackCoroutine(current, profile.getValue(), ShellModels.home(activity),
                    playerMode, null, 1);
            Effects.launched(keys, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, k) -> refresh.invoke(scope, k), composer);
            Function3<RowScope, Composer, Integer, Unit> row = (rowScope, rc, rchanged) -> {
                ty1 r = ty1.of(rc);
                ColumnKt.Column(ShellStyle.rail(colors.g), ShellStyle.spacing(), Alignment.Companion.getStart(),
                        (Function3<ColumnScope, Composer, Integer, Unit>) (column, cc, cchanged) -> {
                            ty1 c = ty1.of(cc);
                            for (MainSection each : MainSection.values()) {
                                if (sections == null || !sections.contains(each)) {
                                    continue;
                                }
                                c.startMovableGroup(1000 + each.ordinal(), each);
                                button(c, label(context, each), each == current, () -> {
                                    SearchArea.sectionChange(activity, onSectionSelected).invoke(each);
                                    return Unit.INSTANCE;
                                });
                                c.endMovableGroup();
                            }
                            // Live TV's mini or audio-only player, below the sections.
                            LivePlayer.docked(activity, c);
                            return Unit.INSTANCE;
                        }, r, 0, 0);
                // The area scrolls, from its top in each section; not in SETTINGS, whose More screen scrolls itself.
                Modifier area = ShellStyle.content(rowScope.weight(Modifier.Companion, 1f, true));
                ColumnKt.Column(current == MainSection.SETTINGS ? area
                        : SetupComponents.scrollFromTop(area, 2100 + current.ordinal(), ty1.of(rc)),
                        ShellStyle.spacing(), Alignment.Companion.getStart(),
                        (Function3<ColumnScope, Composer, Integer, Unit>) (column, cc, cchanged) -> {
                            ty1 c = ty1.of(cc);
                            MainSection shown = section == null ? MainSection.HOME : section;
                            // The media session of the built-in player (job 20), in every section.
                            VodArea.mediaSession(activity, c);
                            text(c, label(context, shown), colors.i, type.d);
                            // Each optional line has a group whether it shows or not, so that its coming or going
                            // keeps the area's state below it (the runtime drops the groups after a changed one).
                            c.startReplaceGroup(2001);
                            if (title != null && !title.isEmpty()) {
                                text(c, title, colors.i, type.j);
                            }
                            c.endReplaceGroup();
                            c.startReplaceGroup(2002);
                            if (subtitle != null && !subtitle.isEmpty()) {
                                text(c, subtitle, colors.j, type.k);
                            }
                            c.endReplaceGroup();
                            c.startReplaceGroup(2004);
                            if (!Boolean.TRUE.equals(online.getValue())) {
                                text(c, context.getString(R.string.home_offline), colors.j, type.k);
                            }
                            c.endReplaceGroup();
                            if (shown == MainSection.HOME) {
                                c.startReplaceGroup(2005);
                                HomeContent held = (HomeContent) content.getValue();
                                text(c, held == null || held.isEmpty() ? context.getString(R.string.home_no_content)
                                        : context.getString(R.string.home_content_counts, held.getLiveCount(),
                                                held.getMovieCount(), held.getSeriesCount()), colors.j, type.k);
                                c.endReplaceGroup();
                            }
                            if (shown == MainSection.HOME) {
                                c.startReplaceGroup(2011);
                                HomeArea.area(activity, shown, onSectionSelected, colors, type, c);
                                c.endReplaceGroup();
                            }
                            if (shown == MainSection.LIVE_TV) {
                                c.startReplaceGroup(2010);
                                LiveArea.area(activity, shown, onSectionSelected, c);
                                c.endReplaceGroup();
                            }
                            if (shown == MainSection.SEARCH) {
                                c.startReplaceGroup(2012);
                                SearchArea.area(activity, c);
                                c.endReplaceGroup();
                            }
                            if (shown == MainSection.EPG) {
                                c.startReplaceGroup(2015);
                                GuideArea.area(GuideArea.viewModel(activity), c);
                                c.endReplaceGroup();
                            }
                            if (shown == MainSection.MOVIES) {
                                c.startReplaceGroup(2013);
                                VodArea.movies(activity, c);
                                c.endReplaceGroup();
                            }
                            if (shown == MainSection.SERIES) {
                                c.startReplaceGroup(2014);
                                VodArea.series(activity, c);
                                c.endReplaceGroup();
                            }
                            if (shown == MainSection.SETTINGS) {
                                c.startReplaceGroup(2003);
                                // The controls first, in a column that scrolls and takes at most half of what is left
                                // (many sources left the More screen no room); the More screen fills the rest.
                                ColumnKt.Column(SetupComponents.scrollFromTop(column.weight(Modifier.Companion, 1f, false), 2200, c),
                                        ShellStyle.spacing(), Alignment.Companion.getStart(),
                                        (Function3<ColumnScope, Composer, Integer, Unit>) (controls, sc, schanged) -> {
                                            settings(activity, ty1.of(sc), colors, type, themeMode, uiZoom, onIndexChanged, avatar, items,
                                                    activeId, onItemAction);
                                            // The account screen (job 17), at the end of the controls.
                                            AccountArea.entry(context, ty1.of(sc), colors, type);
                                            return Unit.INSTANCE;
                                        }, c, 0, 0);
                                // The More screen, or the settings page that its Settings row opens.
                                c.startReplaceGroup(SettingsPage.shown(activity) ? 2017 : 2018);
                                if (SettingsPage.shown(activity)) {
                                    SettingsPage.page(activity, column.weight(Modifier.Companion, 1f, true), c);
                                } else {
                                    MoreArea.screen(MoreArea.viewModel(activity), SettingsPage.opener(activity),
                                            column.weight(Modifier.Companion, 1f, true), ty1.unwrap(c));
                                }
                                c.endReplaceGroup();
                                c.endReplaceGroup();
                            }
                            if (shown == MainSection.DOWNLOADS) {
                                c.startReplaceGroup(2016);
                                DownloadsArea.area(context, c, colors, type);
                                c.endReplaceGroup();
                            }
                            return Unit.INSTANCE;
                        }, r, 0, 0);
                return Unit.INSTANCE;
            };
            Modifier root = ShellStyle.root(colors.o);
            // The remote's keys on the shell (job 20): the user's shortcuts and the mini player's keys.
            root = root.then(ShellKeys.onKeys(activity, onSectionSelected, items, composer));
            // Live TV's full-screen player (LivePlayer) takes the shell's place while it shows.
            if (LivePlayer.fullscreen(activity, composer)) {
                composer.startReplaceGroup(2020);
                LivePlayer.screen(activity, modifier == null ? root : modifier.then(root), composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2021);
                RowKt.Row(modifier == null ? root : modifier.then(root), Arrangement.INSTANCE.getStart(),
                        Alignment.Companion.getTop(), row, composer, 0, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d(new ShellScreenAction(section, sections, onSectionSelected, themeMode, uiZoom, onIndexChanged, font,
                    onFontChanged, avatar, onAvatarChanged, title, subtitle, items, activeId, onItemAction, shellState, expanded,
                    selectedId, options, onBack, showOverlay, onPrimaryAction, onSecondaryAction, modifier, changed));
        }
    }

    /** The SETTINGS area: theme, UI zoom with its controls, avatar, and the sources to pick from. */
    private static void settings(ComponentActivity activity, ty1 c, e84 colors, vw6 type, ThemeMode themeMode, int uiZoom,
            CoroutineResumer onZoom, int avatar, List items, long activeId, CoroutineResumer onItemAction) {
        if (themeMode != null) {
            text(c, themeMode.name(), colors.j, type.k);
        }
        text(c, percent(uiZoom), colors.i, type.j);
        button(c, "\u2212", false, () -> {
            // Not below the last step that keeps a size: 0% drew the screen at no size, and below it the layout threw.
            onZoom.invoke(Math.max(uiZoom - 10, 10));
            return Unit.INSTANCE;
        });
        button(c, "+", false, () -> {
            onZoom.invoke(uiZoom + 10);
            return Unit.INSTANCE;
        });
        text(c, String.valueOf(avatar), colors.j, type.k);
        if (items != null) {
            for (Object item : items) {
                if (!(item instanceof Channel)) {
                    continue;
                }
                Channel source = (Channel) item;
                c.startMovableGroup(3000, source.id);
                button(c, source.name, source.id == activeId, () -> {
                    onItemAction.invoke(source.id);
                    return Unit.INSTANCE;
                });
                c.endMovableGroup();
            }
        }
    }

    private static String percent(int value) {
        return String.format(java.util.Locale.ROOT, "%d%%", value);
    }

    private static String label(android.content.Context context, MainSection section) {
        switch (section) {
            case LIVE_TV:
                return context.getString(R.string.common_nav_live_tv);
            case MOVIES:
                return context.getString(R.string.common_nav_movies);
            case SERIES:
                return context.getString(R.string.common_nav_series);
            case DOWNLOADS:
                return context.getString(R.string.common_nav_downloads);
            case EPG:
                return context.getString(R.string.common_nav_guide);
            case SEARCH:
                return context.getString(R.string.common_search);
            case SETTINGS:
                return context.getString(R.string.common_nav_settings);
            case HOME:
            default:
                return context.getString(R.string.common_nav_home);
        }
    }

    static void text(ty1 c, String value, long color, unnamed.em6 style) {
        hl6.b(value, ShellStyle.line(), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, c, 0, 0, 65530);
    }

    /** A one-line text field bound to {@code value} in the setup wizard's field style. */
    static void field(ty1 c, e84 colors, String value, kotlin.jvm.functions.Function1<String, Unit> onChange) {
        field(c, colors, value, onChange, false);
    }

    /**
     * The same field; a secret one shows dots. Default bits: all but value, onValueChange, modifier and text style, and
     * the visual transformation (11) for a secret.
     */
    static void field(ty1 c, e84 colors, String value, kotlin.jvm.functions.Function1<String, Unit> onChange, boolean secret) {
        int defaults = (1 << 3) | (1 << 4) | (1 << 6) | (1 << 7) | (1 << 9) | (1 << 10) | (1 << 12) | (1 << 13)
                | (1 << 14) | (1 << 15) | (secret ? 0 : 1 << 11);
        androidx.compose.foundation.text.BasicTextFieldKt.BasicTextField(value, onChange, unnamed.SetupFlowSupport.field(colors.g),
                false, false, unnamed.SetupFlowSupport.fieldText(colors.i), null, null, true, 0, 0,
                secret ? new androidx.compose.ui.text.input.PasswordVisualTransformation('\u2022') : null, null, null, null, null,
                ty1.unwrap(c), 0, 0, defaults);
    }

    /** A label over a field bound to the text state {@code state} (the settings tabs' form fields); a secret one shows dots. */
    static void field(ty1 c, e84 colors, vw6 type, String label, zw3 state, boolean secret) {
        text(c, label, colors.j, type.k);
        field(c, colors, (String) state.getValue(), value -> {
            state.setValue(value);
            return Unit.INSTANCE;
        }, secret);
    }

    static void button(ty1 c, String label, boolean selected, kotlin.jvm.functions.Function0<Object> onClick) {
        OwnTVCommonKt.ownTvButton(label, action(onClick), null, OwnTVButtonStyle.SECONDARY, null, true, selected, null, false, c, 0, 4);
    }

    /** A button's click handler that runs {@code onClick}. */
    static ActionHandler action(kotlin.jvm.functions.Function0<?> onClick) {
        return new ActionHandler() {
            @Override
            public Object invoke() {
                return onClick.invoke();
            }
        };
    }
}
