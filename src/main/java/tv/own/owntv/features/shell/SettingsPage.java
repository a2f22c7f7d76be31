package tv.own.owntv.features.shell;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import show.madar.owntv.R;
import tv.own.owntv.core.settings.RemoteShortcutAction;
import tv.own.owntv.core.settings.RemoteShortcutPress;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.settings.ResetDialogTask;
import tv.own.owntv.features.settings.SettingSaveAction;
import tv.own.owntv.features.settings.SettingsRowsKt;
import tv.own.owntv.features.settings.ShortcutActionHandler;
import tv.own.owntv.features.settings.ShowActionDialog;
import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.features.shell.components.RootTabAction;
import tv.own.owntv.features.shell.components.SettingsNavAction;
import tv.own.owntv.features.shell.components.SettingsResetAction;
import tv.own.owntv.features.shell.components.SettingsTab;
import tv.own.owntv.features.shell.components.TabChangeAction;
import tv.own.owntv.features.shell.components.TabNavigateAction;

import unnamed.ActionHandler;
import unnamed.CoroutineResumer;
import unnamed.DnsSettings;
import unnamed.HudUi;
import unnamed.KeyBindings;
import unnamed.MoreSubPageContent;
import unnamed.PlayerController;
import unnamed.RemoteShortcutBinding;
import unnamed.SnapshotStates;
import unnamed.StreamRepository;
import unnamed.as1;
import unnamed.e84;
import unnamed.g04;
import unnamed.ip3;
import unnamed.mu;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.zw3;

/**
 * The settings page (job 19) that the More screen's Settings row opens (MoreArea's onNavigate), in the More screen's
 * place: the tab list (SettingsTab.ROOT) and one tab at a time, navigated by the first commit's actions: the tab state
 * that RootTabAction makes, TabChangeAction as the navigator (no tab is barred: no file shows the set it is given), the
 * list's rows through TabNavigateAction and SettingsNavAction (the kinds that name their tab; BACKUP and LOCAL_SYNC,
 * which neither names, straight through the navigator), and SettingsResetAction for BACK from a tab. BACK on the list
 * closes the page. Each tab shows the controls of the settings that the code reads under it (SOURCES, PROFILES, BACKUP
 * and OPEN_SUBTITLES their own tab classes, METADATA and CUSTOMIZE the phone's sessions); those that no file gives a
 * setting (NETWORK, WEATHER, NAV_MENU, GUIDE_WIDTH) show their title.
 */
public final class SettingsPage {
    private SettingsPage() {
    }

    /** Whether the page shows (per activity), and the player controller that the VIDEO rows snapshot. */
    public static final class Holder extends ViewModel {
        final zw3 open = SnapshotStates.mutableStateOf(Boolean.FALSE);
        // No file in the build shows the player controller of the settings screen: the idle one (the composition-local
        // default) stands for it; SettingSaveAction only reads its settings' snapshot.
        final PlayerController player = new PlayerController(0);
        // A long press seen on the key being captured (CH_NAV).
        boolean longPress;
    }

    static Holder holder(ComponentActivity activity) {
        return ShellModels.model(activity, Holder.class, Holder::new);
    }

    /** The More screen's Settings row: opens the page on its tab list. */
    public static ActionHandler opener(ComponentActivity activity) {
        Holder holder = holder(activity);
        return ShellScreen.action(() -> {
            holder.open.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        });
    }

    /** Whether the page shows instead of the More screen. */
    public static boolean shown(ComponentActivity activity) {
        return Boolean.TRUE.equals(holder(activity).open.getValue());
    }

    /** The page's title of a tab. */
    public static String title(Context context, SettingsTab tab) {
        int res;
        switch (tab) {
            case LANGUAGE: res = R.string.settings_tab_language; break;
            case SOURCES: res = R.string.settings_tab_sources; break;
            case EPG: res = R.string.settings_tab_epg; break;
            case PROFILES: res = R.string.settings_tab_profiles; break;
            case BACKUP: res = R.string.settings_tab_backup; break;
            case LOCAL_SYNC: res = R.string.settings_tab_local_sync; break;
            case VIDEO: res = R.string.settings_tab_video; break;
            case CUSTOMIZE: res = R.string.settings_tab_customize; break;
            case HOME: res = R.string.settings_tab_home; break;
            case NETWORK: res = R.string.settings_tab_network; break;
            case DNS: res = R.string.settings_tab_dns; break;
            case METADATA: res = R.string.settings_tab_metadata; break;
            case OPEN_SUBTITLES: res = R.string.settings_tab_open_subtitles; break;
            case WEATHER: res = R.string.settings_tab_weather; break;
            case NAV_MENU: res = R.string.settings_tab_nav_menu; break;
            case CH_NAV: res = R.string.settings_tab_ch_nav; break;
            case PANEL_WIDTH: res = R.string.settings_tab_panel_width; break;
            case GUIDE_WIDTH: res = R.string.settings_tab_guide_width; break;
            case GLASS_EFFECT: res = R.string.settings_tab_glass_effect; break;
            case CONTENT_MENUS: res = R.string.settings_tab_content_menus; break;
            case ROOT:
            default: res = R.string.common_nav_settings; break;
        }
        return context.getString(res);
    }

    /** The list row's action of a tab: the first commit's navigation action whose kind names it. */
    private static ActionHandler rowAction(CoroutineResumer navigate, SettingsTab tab) {
        switch (tab) {
            case VIDEO: return new SettingsNavAction(navigate, 0);
            case NETWORK: return new SettingsNavAction(navigate, 1);
            case DNS: return new SettingsNavAction(navigate, 2);
            case LANGUAGE: return new SettingsNavAction(navigate, 3);
            case PROFILES: return new SettingsNavAction(navigate, 5);
            case SOURCES: return new SettingsNavAction(navigate, 6);
            case EPG: return new TabNavigateAction(navigate, 0);
            case CUSTOMIZE: return new TabNavigateAction(navigate, 1);
            case NAV_MENU: return new TabNavigateAction(navigate, 2);
            case CH_NAV: return new TabNavigateAction(navigate, 3);
            case PANEL_WIDTH: return new TabNavigateAction(navigate, 4);
            case GUIDE_WIDTH: return new TabNavigateAction(navigate, 5);
            case HOME: return new TabNavigateAction(navigate, 6);
            case METADATA: return new TabNavigateAction(navigate, 7);
            case WEATHER: return new TabNavigateAction(navigate, 8);
            case GLASS_EFFECT: return new TabNavigateAction(navigate, 19);
            case CONTENT_MENUS: return new TabNavigateAction(navigate, 25);
            case OPEN_SUBTITLES: return new TabNavigateAction(navigate, 29);
            default:
                return ShellScreen.action(() -> navigate.invoke(tab));
        }
    }

    /** The page: the tab list or the open tab, in a column that scrolls. */
    public static void page(ComponentActivity activity, Modifier modifier, ty1 c) {
        Holder holder = holder(activity);
        zw3 tab = (zw3) SetupComponents.remember(c, () -> new RootTabAction().b());
        zw3 fontPopup = state(c, Boolean.FALSE);
        zw3 fontTarget = state(c, null);
        zw3 styleSheet = state(c, null);
        zw3 historyScope = state(c, null);
        zw3 latestTab = state(c, null);
        CoroutineResumer navigate = (CoroutineResumer) SetupComponents.remember(c, () -> new TabChangeAction(
                Collections.emptySet(), tab, historyScope, fontTarget, styleSheet, latestTab));
        ActionHandler reset = (ActionHandler) SetupComponents.remember(c, () -> new SettingsResetAction(tab, fontPopup,
                fontTarget, styleSheet));
        mu.a(true, ShellScreen.action(() -> {
            if (tab.getValue() == SettingsTab.ROOT) {
                holder.open.setValue(Boolean.FALSE);
            } else {
                reset.invoke();
            }
            return Unit.INSTANCE;
        }), c, 0, 0);
        Context context = activity;
        SettingsTab shown = (SettingsTab) tab.getValue();
        e84 colors = HudUi.colors(c);
        vw6 type = HudUi.type(c);
        // Each tab in a group of its own, keyed by the tab: its remembered states and focus go with it.
        c.startMovableGroup(5000, shown);
        HudUi.column(c, SetupComponents.scrollFromTop(modifier, 5001 + shown.ordinal(), c), 10.0f, col -> {
            HudUi.text(col, title(context, shown), colors.i, type.f);
            if (shown == SettingsTab.ROOT) {
                as1 focus = HudUi.focusOnOpen(col);
                // The focus goes to the row of the tab last opened (TabChangeAction keeps it), else to the first.
                Object last = latestTab.getValue();
                SettingsTab focused = last instanceof SettingsTab ? (SettingsTab) last : SettingsTab.LANGUAGE;
                for (SettingsTab each : SettingsTab.values()) {
                    if (each == SettingsTab.ROOT) {
                        continue;
                    }
                    col.startMovableGroup(5100, each);
                    ip3 row = each == focused ? g04.q(Modifier.Companion, focus) : null;
                    SettingsRowsKt.settingsRow(null, title(context, each), null, null, false, true, null, false, null, null,
                            null, row, rowAction(navigate, each), col, 0, 0, 0);
                    col.endMovableGroup();
                }
            } else {
                tab(activity, holder, shown, reset, col, colors, type);
            }
        });
        c.endMovableGroup();
    }

    /**
     * The name of the dialog that a tab's dialog state holds (the settings' Dialog and ChNavDialog enums are their
     * package's own); NONE while it holds none yet.
     */
    private static String name(zw3 dialog) {
        Object open = dialog.getValue();
        return open == null ? "NONE" : ((Enum<?>) open).name();
    }

    /** A state that reads {@code value} and hands what is written to it to {@code write}. */
    private static zw3 writeThrough(Object value, java.util.function.Consumer<Object> write) {
        return new zw3() {
            @Override
            public Object getValue() {
                return value;
            }

            @Override
            public void setValue(Object next) {
                write.accept(next);
            }

            @Override
            public Object component1() {
                return value;
            }

            @Override
            public kotlin.jvm.functions.Function1<Object, Unit> component2() {
                return next -> {
                    setValue(next);
                    return Unit.INSTANCE;
                };
            }
        };
    }

    private static zw3 state(ty1 c, Object initial) {
        return (zw3) SetupComponents.remember(c, () -> SnapshotStates.mutableStateOf(initial));
    }

    /** The current value of a state flow (the settings' flows are state flows), followed by the composition. */
    @SuppressWarnings("unchecked")
    static <T> T value(ty1 c, Flow<T> flow) {
        return (T) SnapshotStateKt.collectAsState((StateFlow<T>) flow, null, ty1.unwrap(c), 0, 1).getValue();
    }

    /**
     * The settings' view model of the activity, the one in its ViewModelStore (that the tabs' re-sync buttons, companion
     * sessions and shortcuts use).
     */
    static StreamRepository settingsModel(ComponentActivity activity) {
        return ShellModels.model(activity, StreamRepository.class, () -> ShellModels.get(StreamRepository.class));
    }

    private static String onOff(Context context, boolean on) {
        return context.getString(on ? R.string.common_on : R.string.common_off);
    }

    /** A row that shows a setting's On / Off and flips it. */
    private static void toggle(ty1 c, Context context, String title, boolean on, java.util.function.Consumer<Boolean> set) {
        SettingsRowsKt.settingsRow(null, title, null, onOff(context, on), on, false, null, false, null, null, null, null,
                ShellScreen.action(() -> {
                    set.accept(!on);
                    return Unit.INSTANCE;
                }), c, 0, 0, 0);
    }

    /** The open tab's controls. */
    private static void tab(ComponentActivity activity, Holder holder, SettingsTab shown, ActionHandler back, ty1 c,
            e84 colors, vw6 type) {
        SettingsRepository settings = ShellModels.get(SettingsRepository.class);
        switch (shown) {
            case HOME: {
                boolean preview = Boolean.TRUE.equals(value(c, settings.getHeroPreviewEnabled()));
                toggle(c, activity, activity.getString(R.string.settings_hero_preview), preview, settings::setHeroPreviewEnabled);
                boolean tvHome = Boolean.TRUE.equals(value(c, settings.getAndroidTvHomeEnabled()));
                toggle(c, activity, activity.getString(R.string.settings_android_tv_home), tvHome,
                        on -> settings.setAndroidTvHomeEnabled(on, null));
                break;
            }
            case DNS:
                dns(c, colors, type, settings, activity);
                break;
            case VIDEO:
                video(activity, holder, c, colors, type, settings);
                break;
            case CH_NAV:
                channelNavigation(activity, holder, c, colors, type);
                break;
            case LOCAL_SYNC: {
                // The More screen's Local sync page, whose back (and OK) leads back to the tab list.
                zw3 page = (zw3) SetupComponents.remember(c, () -> writeThrough(null, value -> back.invoke()));
                new MoreSubPageContent(page, unnamed.MediaConstants.b, 1).o(c, 0);
                break;
            }
            case EPG:
                epg(activity, c, settings);
                break;
            case GLASS_EFFECT: {
                // The glass preset, as the settings view model stores it (RemoteActionHandler 27's block).
                StreamRepository model = settingsModel(activity);
                tv.own.owntv.core.theme.GlassPreset preset = value(c, settings.getGlassPreset());
                as1 focus = HudUi.focusOnOpen(c);
                for (tv.own.owntv.core.theme.GlassPreset each : tv.own.owntv.core.theme.GlassPreset.values()) {
                    c.startMovableGroup(5500, each);
                    SettingsRowsKt.optionRow(words(each.name()), each == preset, ShellScreen.action(() -> {
                        model.setGlassPreset(each);
                        return Unit.INSTANCE;
                    }), each.ordinal() == 0 ? focus : null, c, 0);
                    c.endMovableGroup();
                }
                break;
            }
            case PANEL_WIDTH:
                panelWidths(activity, c, colors, type, settings);
                break;
            case CUSTOMIZE:
                fonts(activity, c, colors, type);
                // The wallpaper that the root content shows (a phone's image upload or a restored backup sets it): removed.
                String wallpaper = value(c, settings.getWallpaperPath());
                HudUi.when(c, 5950, wallpaper != null && !wallpaper.trim().isEmpty(), inner -> SettingsRowsKt.settingsRow(null,
                        activity.getString(R.string.settings_wallpaper_remove), null, null, false, false, null, false, null, null,
                        null, null, ShellScreen.action(() -> {
                            settings.setWallpaperPath("");
                            return Unit.INSTANCE;
                        }), inner, 0, 0, 0));
                // The phone session that sends an image for the wallpaper.
                CompanionTab.session(activity, tv.own.owntv.core.companion.CompanionMode.IMAGE_UPLOAD, c);
                break;
            case METADATA:
                // The phone session that sends the TMDB key. No built file stores a metadata mode or budget: no control of ours.
                CompanionTab.session(activity, tv.own.owntv.core.companion.CompanionMode.TMDB_CONFIG, c);
                break;
            case CONTENT_MENUS:
                contentMenus(activity, c, colors, type, settings);
                break;
            case LANGUAGE: {
                // The contribution links (ContributionLinkAction: 0 and 1 open a link, 2 copies the one that failed to open)
                // and the message it leaves.
                zw3 link = state(c, null);
                zw3 message = state(c, null);
                HudUi.button(c, activity.getString(R.string.settings_language_help_translate),
                        new unnamed.ContributionLinkAction(activity, link, message, 0), false, HudUi.focusOnOpen(c));
                HudUi.button(c, activity.getString(R.string.settings_language_request),
                        new unnamed.ContributionLinkAction(activity, link, message, 1), false, null);
                HudUi.when(c, 5600, link.getValue() != null, inner -> HudUi.button(inner,
                        activity.getString(R.string.settings_language_copy_link),
                        new unnamed.ContributionLinkAction(activity, link, message, 2), false, null));
                HudUi.when(c, 5601, message.getValue() != null, inner -> HudUi.text(inner,
                        activity.getString((Integer) message.getValue()), colors.j, type.k));
                break;
            }
            case SOURCES:
                SourcesTab.tab(activity, c);
                break;
            case PROFILES:
                ProfilesTab.tab(activity, c);
                break;
            case BACKUP:
                BackupTab.tab(activity, c);
                break;
            case OPEN_SUBTITLES:
                OpenSubtitlesTab.tab(activity, c);
                break;
            case NETWORK:
            case WEATHER:
            default:
                // No file holds a setting of these tabs (WEATHER: no file fetches any weather): the title alone.
                break;
        }
    }

    /** DNS: how host names are resolved (DnsResolver's settings), the mode and its server. */
    private static void dns(ty1 c, e84 colors, vw6 type, SettingsRepository settings, Context context) {
        DnsSettings current = value(c, settings.getDnsSettings());
        as1 focus = HudUi.focusOnOpen(c);
        int[] labels = {R.string.settings_dns_system, R.string.settings_dns_doh, R.string.settings_dns_udp};
        for (DnsSettings.Mode mode : DnsSettings.Mode.values()) {
            c.startMovableGroup(5200, mode);
            SettingsRowsKt.optionRow(context.getString(labels[mode.ordinal()]), current.mode == mode, ShellScreen.action(() -> {
                settings.setDnsSettings(new DnsSettings(mode, current.dohUrl, current.server, current.port));
                return Unit.INSTANCE;
            }), mode == current.mode ? focus : null, c, 0);
            c.endMovableGroup();
        }
        HudUi.when(c, 5210, current.mode == DnsSettings.Mode.DOH, inner -> ShellScreen.field(inner, colors, current.dohUrl, text -> {
            settings.setDnsSettings(new DnsSettings(current.mode, text, current.server, current.port));
            return Unit.INSTANCE;
        }));
        HudUi.when(c, 5211, current.mode == DnsSettings.Mode.UDP, inner -> {
            ShellScreen.field(inner, colors, current.server, text -> {
                settings.setDnsSettings(new DnsSettings(current.mode, current.dohUrl, text, current.port));
                return Unit.INSTANCE;
            });
            ShellScreen.field(inner, colors, String.valueOf(current.port), text -> {
                int port;
                try {
                    port = Integer.parseInt(text.trim());
                } catch (NumberFormatException e) {
                    return Unit.INSTANCE;
                }
                settings.setDnsSettings(new DnsSettings(current.mode, current.dohUrl, current.server, port));
                return Unit.INSTANCE;
            });
        });
    }

    /**
     * VIDEO: the external player of each section ({@code external_player_<section>}) and the subtitle style, which its
     * row opens as SettingSaveAction 10 does (Dialog.SUB_STYLE): the style on or off and the text colour that the movie
     * player's subtitle view takes (ComposeUiHelper.SubtitleSettings), typed as a hex colour and taken through the
     * colour picker's helper (SettingsRowsKt.commitHexColor).
     */
    private static void video(ComponentActivity activity, Holder holder, ty1 c, e84 colors, vw6 type, SettingsRepository settings) {
        zw3 dialog = state(c, null);
        zw3 snapshot = state(c, null);
        zw3 flag = state(c, null);
        as1 focus = HudUi.focusOnOpen(c);
        for (SettingsRepository.ExternalPlayerSection section : SettingsRepository.ExternalPlayerSection.values()) {
            c.startMovableGroup(5300, section);
            boolean on = Boolean.TRUE.equals(value(c, settings.getExternalPlayerSectionEnabled(section)));
            toggle(c, activity, activity.getString(R.string.settings_external_player, section.name().toLowerCase(Locale.ROOT)),
                    on, enabled -> settings.setExternalPlayerSectionEnabled(section, enabled));
            c.endMovableGroup();
        }
        SettingsRowsKt.settingsRow(null, activity.getString(R.string.settings_subtitle_style), null, null, false, true, null,
                false, null, null, null, g04.q(Modifier.Companion, focus),
                new SettingSaveAction(holder.player, snapshot::setValue, dialog, 10), c, 0, 0, 0);
        HudUi.when(c, 5310, "SUB_STYLE".equals(name(dialog)), inner -> {
            ActionHandler close = new ResetDialogTask(flag, dialog, 2);
            HudUi.popover(inner, activity.getString(R.string.settings_subtitle_style), close, (p, popFocus) -> {
                SettingsRepository s = settings;
                boolean enabled = Boolean.TRUE.equals(value(p, s.p0));
                toggle(p, activity, activity.getString(R.string.settings_subtitle_style_custom), enabled, s::setSubtitleStyleEnabled);
                String color = value(p, s.r0);
                HudUi.text(p, activity.getString(R.string.settings_subtitle_color) + " " + (color == null ? "" : color),
                        colors.j, type.k);
                zw3 hex = state(p, color == null ? "" : kotlin.text.StringsKt.removePrefix(color, "#"));
                zw3 hexError = state(p, Boolean.FALSE);
                ShellScreen.field(p, colors, (String) hex.getValue(), text -> {
                    hex.setValue(text);
                    return Unit.INSTANCE;
                });
                HudUi.button(p, activity.getString(R.string.common_ok), ShellScreen.action(() -> {
                    String typed = (String) hex.getValue();
                    try {
                        android.graphics.Color.parseColor(typed.startsWith("#") ? typed : "#" + typed);
                    } catch (IllegalArgumentException e) {
                        hexError.setValue(Boolean.TRUE);
                        return Unit.INSTANCE;
                    }
                    SettingsRowsKt.commitHexColor(SetupComponents.resume(picked -> {
                        s.setSubtitleColor((String) picked);
                        return Unit.INSTANCE;
                    }), hex, hexError, typed);
                    return Unit.INSTANCE;
                }), false, popFocus);
                // The style's other values that the subtitle view takes: size and background in steps of 10, the font
                // (none: the player's own) and the position.
                float scale = value(p, s.o0);
                stepper(p, activity.getString(R.string.settings_subtitle_size, Math.round(scale * 100)), colors, type,
                        step -> s.setSubtitleTextScale(Math.max(0.5f, Math.round(scale * 10 + step) / 10f)));
                int opacity = value(p, s.t0);
                stepper(p, activity.getString(R.string.settings_subtitle_background, Math.max(opacity, 0)), colors, type,
                        step -> s.setSubtitleBackgroundOpacity(Math.max(0, Math.min(100, Math.max(opacity, 0) + step * 10))));
                HudUi.text(p, activity.getString(R.string.settings_subtitle_font), colors.i, type.k);
                tv.own.owntv.core.theme.AppFontFamily font = value(p, s.q0);
                SettingsRowsKt.optionRow(activity.getString(R.string.settings_font_default), font == null,
                        ShellScreen.action(() -> {
                            s.setSubtitleFont(null);
                            return Unit.INSTANCE;
                        }), null, p, 0);
                for (tv.own.owntv.core.theme.AppFontFamily family : tv.own.owntv.core.theme.AppFontFamily.values()) {
                    p.startMovableGroup(5320, family);
                    SettingsRowsKt.optionRow(words(family.name()), family == font, ShellScreen.action(() -> {
                        s.setSubtitleFont(family);
                        return Unit.INSTANCE;
                    }), null, p, 0);
                    p.endMovableGroup();
                }
                HudUi.text(p, activity.getString(R.string.settings_subtitle_position), colors.i, type.k);
                tv.own.owntv.core.settings.SubtitleStyle.Position position = value(p, s.s0);
                for (tv.own.owntv.core.settings.SubtitleStyle.Position each : tv.own.owntv.core.settings.SubtitleStyle.Position.values()) {
                    p.startMovableGroup(5321, each);
                    SettingsRowsKt.optionRow(words(each.name()), each == position, ShellScreen.action(() -> {
                        s.setSubtitlePosition(each);
                        return Unit.INSTANCE;
                    }), null, p, 0);
                    p.endMovableGroup();
                }
                HudUi.button(p, activity.getString(R.string.common_cancel), close, false, null);
            });
        });
    }

    /** A value's line with its − and + steps (-1 and 1 handed to {@code onStep}). */
    private static void stepper(ty1 c, String label, e84 colors, vw6 type, java.util.function.IntConsumer onStep) {
        HudUi.row(c, Modifier.Companion, 8.0f, r -> {
            HudUi.text(r, label, colors.i, type.k);
            for (int step : new int[] {-1, 1}) {
                HudUi.button(r, step < 0 ? "\u2212" : "+", ShellScreen.action(() -> {
                    onStep.accept(step);
                    return Unit.INSTANCE;
                }), false, null);
            }
        });
    }

    private static String actionLabel(RemoteShortcutAction action) {
        return words(action.name());
    }

    /** An enum constant's name as words ("OPEN_HOME": "Open home"). */
    private static String words(String name) {
        String words = name.replace('_', ' ').toLowerCase(Locale.ROOT);
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /**
     * CONTENT_MENUS: the order of each content menu's entries (ItemMenu, ordered by ComposeUiHelper.buildMenuItems): the
     * entries in their stored order (the first commit's reader hv2 and ordering ti0 with its key g03), a click on one moves
     * it up a place, and the new order is stored.
     */
    @SuppressWarnings("unchecked")
    private static void contentMenus(ComponentActivity activity, ty1 c, e84 colors, vw6 type, SettingsRepository settings) {
        int[] titles = {R.string.common_nav_live_tv, R.string.common_nav_movies, R.string.common_nav_series};
        as1 focus = HudUi.focusOnOpen(c);
        for (tv.own.owntv.core.model.ContentMenu menu : tv.own.owntv.core.model.ContentMenu.values()) {
            c.startMovableGroup(6000, menu);
            HudUi.text(c, activity.getString(titles[menu.ordinal()]), colors.i, type.j);
            List<Object> order = (List<Object>) value(c, settings.e2(new unnamed.hv2(27, settings,
                    menu.name().toLowerCase(Locale.ROOT))));
            List<MenuEntry> entries = new java.util.ArrayList<>();
            for (MenuEntry entry : MenuEntry.values()) {
                if (entry.of(menu)) {
                    entries.add(entry);
                }
            }
            List<MenuEntry> shown = unnamed.ti0.a(entries, order, new unnamed.g03(16));
            for (int i = 0; i < shown.size(); i++) {
                MenuEntry entry = shown.get(i);
                int at = i;
                c.startMovableGroup(6001, entry);
                SettingsRowsKt.settingsRow(null, entryLabel(activity, entry), null, at > 0 ? "\u2191" : null, false, false, null,
                        false, null, null, null, at == 0 && menu.ordinal() == 0 ? g04.q(Modifier.Companion, focus) : null,
                        ShellScreen.action(() -> {
                            List<String> keys = new java.util.ArrayList<>();
                            for (MenuEntry each : shown) {
                                keys.add(each.name());
                            }
                            if (at > 0) {
                                java.util.Collections.swap(keys, at, at - 1);
                                settings.setMenuOrder(menu, keys);
                            }
                            return Unit.INSTANCE;
                        }), c, 0, 0, 0);
                c.endMovableGroup();
            }
            c.endMovableGroup();
        }
    }

    private static String entryLabel(Context context, MenuEntry entry) {
        switch (entry) {
            case FAVORITE: return context.getString(R.string.player_tool_favorite);
            case HIDE: return context.getString(R.string.menu_hide);
            case RENAME: return context.getString(R.string.menu_rename);
            case MOVE_UP: return context.getString(R.string.menu_move_up);
            case ADD_TO_CATEGORY: return context.getString(R.string.menu_add_to_category);
            default: return context.getString(R.string.menu_remove_from_category);
        }
    }

    /**
     * EPG: the guide's order ({@code guide_sort}) and the auto refresh of each EPG source ({@code epg_auto_refresh},
     * which the auto refresh reads): its row steps through the modes.
     */
    private static void epg(ComponentActivity activity, ty1 c, SettingsRepository settings) {
        SettingsRepository.GuideSort sort = value(c, settings.getGuideSort());
        as1 focus = HudUi.focusOnOpen(c);
        int[] labels = {R.string.settings_guide_sort_playlist, R.string.settings_guide_sort_favorites};
        for (SettingsRepository.GuideSort each : SettingsRepository.GuideSort.values()) {
            c.startMovableGroup(5700, each);
            SettingsRowsKt.optionRow(activity.getString(labels[each.ordinal()]), each == sort, ShellScreen.action(() -> {
                settings.setGuideSort(each);
                return Unit.INSTANCE;
            }), each == sort ? focus : null, c, 0);
            c.endMovableGroup();
        }
        java.util.Map<Long, tv.own.owntv.core.settings.EpgAutoRefresh> modes = value(c, settings.epgAutoRefresh());
        List<unnamed.EpgSettings> sources = ShellModels.get(unnamed.GuideSource.class).sources();
        for (unnamed.EpgSettings source : sources) {
            c.startMovableGroup(5701, source.id);
            tv.own.owntv.core.settings.EpgAutoRefresh mode = modes.get(source.id);
            // EPG sources without a stored value are OFF (as the auto refresh reads them).
            tv.own.owntv.core.settings.EpgAutoRefresh shown = mode == null ? tv.own.owntv.core.settings.EpgAutoRefresh.OFF : mode;
            tv.own.owntv.core.settings.EpgAutoRefresh[] all = tv.own.owntv.core.settings.EpgAutoRefresh.values();
            SettingsRowsKt.settingsRow(null, source.name, activity.getString(R.string.settings_epg_auto_refresh, words(shown.name())),
                    null, false, false, null, false, null, null, null, null, ShellScreen.action(() -> {
                        settings.setEpgAutoRefresh(source.id, all[(shown.ordinal() + 1) % all.length]);
                        return Unit.INSTANCE;
                    }), c, 0, 0, 0);
            c.endMovableGroup();
        }
    }

    /**
     * PANEL_WIDTH: for each browse section, whether its side panel uses its own widths and the three shares, in steps
     * of 5; the shares are stored only while they add up to 100 (PanelWidths.isValid), else the total shows as invalid.
     */
    private static void panelWidths(ComponentActivity activity, ty1 c, e84 colors, vw6 type, SettingsRepository settings) {
        as1 focus = HudUi.focusOnOpen(c);
        for (tv.own.owntv.core.settings.PanelSection section : tv.own.owntv.core.settings.PanelSection.values()) {
            c.startMovableGroup(5800, section);
            boolean own = Boolean.TRUE.equals(value(c, settings.getPanelWidthEnabled(section)));
            unnamed.PanelWidths stored = value(c, settings.getPanelWidths(section));
            zw3 edited = (zw3) SetupComponents.remember(c, () -> SnapshotStates.mutableStateOf(stored));
            unnamed.PanelWidths widths = (unnamed.PanelWidths) edited.getValue();
            HudUi.text(c, activity.getString(R.string.settings_panel_width_preview_panel, words(section.name())), colors.i, type.j);
            SettingsRowsKt.settingsRow(null, activity.getString(R.string.settings_panel_width_own), null, onOff(activity, own),
                    own, false, null, false, null, null, null, section.ordinal() == 0 ? g04.q(Modifier.Companion, focus) : null,
                    ShellScreen.action(() -> {
                        settings.setPanelWidthEnabled(section, !own);
                        return Unit.INSTANCE;
                    }), c, 0, 0, 0);
            int[] shares = {widths.category, widths.list, widths.preview};
            int[] labels = {R.string.settings_panel_width_category, R.string.settings_panel_width_list,
                    R.string.settings_panel_width_preview};
            for (int i = 0; i < 3; i++) {
                int part = i;
                stepper(c, activity.getString(labels[part]) + " " + activity.getString(R.string.common_percent, shares[part]),
                        colors, type, step -> {
                            int[] next = shares.clone();
                            next[part] = Math.max(0, Math.min(100, next[part] + step * 5));
                            unnamed.PanelWidths changed = new unnamed.PanelWidths(next[0], next[1], next[2]);
                            edited.setValue(changed);
                            if (changed.isValid()) {
                                settings.setPanelWidths(section, changed);
                            }
                        });
            }
            int total = widths.category + widths.list + widths.preview;
            HudUi.text(c, widths.isValid() ? activity.getString(R.string.settings_panel_width_total) + " "
                    + activity.getString(R.string.common_percent, total)
                    : activity.getString(R.string.settings_panel_width_invalid_total, total), widths.isValid() ? colors.j : colors.m, type.k);
            c.endMovableGroup();
        }
    }

    /**
     * CUSTOMIZE: the main and popup fonts. A font's row opens its picker (FontPickerOpenAction), a family picked there
     * goes into the font customization (FontFamilyPickAction), which the activity's home model stores
     * (HomeViewModel.setFontCustomization, which the root content follows).
     */
    private static void fonts(ComponentActivity activity, ty1 c, e84 colors, vw6 type) {
        unnamed.HomeViewModel home = new androidx.lifecycle.ViewModelProvider(activity).get(unnamed.HomeViewModel.class);
        tv.own.owntv.core.theme.FontCustomization stored = value(c, home.getFontCustomization());
        tv.own.owntv.core.theme.FontCustomization current = stored != null ? stored
                : new tv.own.owntv.core.theme.FontCustomization(100, null, null, 0, 0);
        zw3 target = state(c, null);
        zw3 latest = state(c, null);
        // The picker's writes go to the stored font customization.
        zw3 font = writeThrough(current, value -> home.setFontCustomization((tv.own.owntv.core.theme.FontCustomization) value));
        String open = tv.own.owntv.features.shell.components.FontPickers.open(target);
        as1 focus = HudUi.focusOnOpen(c);
        String none = activity.getString(R.string.settings_font_default);
        SettingsRowsKt.settingsRow(null, activity.getString(R.string.settings_font_main), null,
                current.mainFamily == null ? none : words(current.mainFamily.name()), false, true, null, false, null, null, null,
                g04.q(Modifier.Companion, focus),
                new tv.own.owntv.features.shell.components.FontPickerOpenAction(target, latest, 0), c, 0, 0, 0);
        SettingsRowsKt.settingsRow(null, activity.getString(R.string.settings_font_popup), null,
                current.popupFamily == null ? none : words(current.popupFamily.name()), false, true, null, false, null, null, null,
                null, new tv.own.owntv.features.shell.components.FontPickerOpenAction(target, latest, 1), c, 0, 0, 0);
        HudUi.when(c, 5900, open != null, inner -> {
            CoroutineResumer pick = tv.own.owntv.features.shell.components.FontPickers.pick(target, font);
            HudUi.popover(inner, activity.getString("MAIN".equals(open) ? R.string.settings_font_main : R.string.settings_font_popup),
                    new tv.own.owntv.features.shell.components.PickerDismissAction(ShellScreen.action(() -> Unit.INSTANCE), target, 0),
                    (p, popFocus) -> {
                        tv.own.owntv.core.theme.AppFontFamily chosen = "MAIN".equals(open) ? current.mainFamily : current.popupFamily;
                        for (tv.own.owntv.core.theme.AppFontFamily family : tv.own.owntv.core.theme.AppFontFamily.values()) {
                            p.startMovableGroup(5901, family);
                            SettingsRowsKt.optionRow(words(family.name()), family == chosen, ShellScreen.action(() -> pick.invoke(family)),
                                    family.ordinal() == 0 ? popFocus : null, p, 0);
                            p.endMovableGroup();
                        }
                    });
        });
    }

    /**
     * CH_NAV: the remote-key shortcuts. Add shortcut opens the key capture (ResetDialogTask 1), whose key goes to the
     * first commit's RemoteShortcutHandler (a binding staged on OPEN_HOME, the action dialog opened); a binding's row
     * opens the action dialog on it (ShowActionDialog); the dialog's choice is saved or, "No action", removed
     * (ShortcutActionHandler 0 on the settings view model), Cancel closes it (ResetDialogTask 0).
     */
    private static void channelNavigation(ComponentActivity activity, Holder holder, ty1 c, e84 colors, vw6 type) {
        StreamRepository model = settingsModel(activity);
        List<RemoteShortcutBinding> bindings = value(c, model.shortcutStore.getShortcuts());
        zw3 dialog = state(c, null);
        zw3 staged = state(c, null);
        zw3 flag = state(c, null);
        as1 focus = HudUi.focusOnOpen(c);
        String open = name(dialog);
        HudUi.when(c, 5400, "NONE".equals(open), inner -> {
            HudUi.button(inner, activity.getString(R.string.settings_add_shortcut), new ResetDialogTask(flag, dialog, 1), false, focus);
            for (RemoteShortcutBinding binding : bindings == null ? Collections.<RemoteShortcutBinding>emptyList() : bindings) {
                inner.startMovableGroup(5401, binding.keyCode * 2 + binding.press.ordinal());
                SettingsRowsKt.settingsRow(null, android.view.KeyEvent.keyCodeToString(binding.keyCode) + " · "
                        + binding.press.name().toLowerCase(Locale.ROOT), null, actionLabel(binding.action), false, false, null,
                        false, null, null, null, null, new ShowActionDialog(binding, staged, state(inner, Boolean.FALSE), dialog),
                        inner, 0, 0, 0);
                inner.endMovableGroup();
            }
        });
        HudUi.when(c, 5402, "CAPTURE".equals(open), inner -> {
            // Any key but BACK (which cancels) and OK (which presses the focused Cancel) is captured, on its release: a
            // long press when one was seen.
            Modifier capture = KeyInputModifierKt.onPreviewKeyEvent(Modifier.Companion, event -> {
                android.view.KeyEvent key = ((androidx.compose.ui.input.key.KeyEvent) event).getNativeKeyEvent();
                if (key.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK
                        || KeyBindings.matches(Key_androidKt.Key(key.getKeyCode()), KeyBindings.selectKeys)) {
                    return Boolean.FALSE;
                }
                if (key.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                    holder.longPress |= key.getRepeatCount() > 0 || key.isLongPress();
                } else if (key.getAction() == android.view.KeyEvent.ACTION_UP) {
                    RemoteShortcutPress press = holder.longPress ? RemoteShortcutPress.LONG : RemoteShortcutPress.SHORT;
                    holder.longPress = false;
                    new tv.own.owntv.features.settings.RemoteShortcutHandler(staged, dialog).o(key.getKeyCode(), press);
                }
                return Boolean.TRUE;
            });
            HudUi.column(inner, capture, 10.0f, box -> {
                HudUi.text(box, activity.getString(R.string.settings_press_a_key), colors.i, type.k);
                HudUi.button(box, activity.getString(R.string.common_cancel), new ResetDialogTask(flag, dialog, 0), false,
                        HudUi.focusOnOpen(box));
            });
        });
        HudUi.when(c, 5403, "ACTION".equals(open) && staged.getValue() != null, inner -> {
            RemoteShortcutBinding binding = (RemoteShortcutBinding) staged.getValue();
            HudUi.popover(inner, android.view.KeyEvent.keyCodeToString(binding.keyCode), new ResetDialogTask(flag, dialog, 0),
                    (p, popFocus) -> {
                        ShortcutActionHandler choose = new ShortcutActionHandler(model, binding, staged, dialog);
                        for (RemoteShortcutAction action : RemoteShortcutAction.values()) {
                            p.startMovableGroup(5404, action);
                            SettingsRowsKt.optionRow(actionLabel(action), action == binding.action, ShellScreen.action(
                                    () -> choose.invoke(action.name())), action == binding.action ? popFocus : null, p, 0);
                            p.endMovableGroup();
                        }
                        SettingsRowsKt.optionRow(activity.getString(R.string.settings_shortcut_none), false,
                                ShellScreen.action(() -> choose.invoke("")), null, p, 0);
                    });
        });
    }
}
