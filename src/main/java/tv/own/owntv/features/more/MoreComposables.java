/*
 * Builds the "More" area of the app: a root list of settings-style rows and the sub-pages those
 * rows open. MoreScreen keeps the current page in remembered state and switches on it. The root
 * page draws the rows and two dialogs. FAVORITES and HISTORY go through FavoritesSection or
 * HistorySection into UserDataSection, which shows tabs with per-type counts, a content grid for
 * the chosen tab and, for history only, a clear button with a confirmation dialog. BACKUP and
 * LOCAL_SYNC are wrapped in ToneSection, which supplies a tile tone to their content through a
 * composition local.
 */
package tv.own.owntv.features.more;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import java.util.LinkedHashMap;
import java.util.Map;

import show.madar.owntv.R;

import tv.own.owntv.features.settings.SettingsRowsKt;
import tv.own.owntv.features.shell.components.ShellComponents;
import tv.own.owntv.features.shell.components.TileTone;
import tv.own.owntv.ui.components.OwnTVButtonStyle;
import tv.own.owntv.ui.components.OwnTVIcon;

import unnamed.DismissAction;
import unnamed.ActionLambda2;
import unnamed.AsyncAction;
import unnamed.ClearAction;
import unnamed.CollectAction;
import unnamed.ComposableAction;
import unnamed.ComposeUiHelper;
import unnamed.FavoritesFilter;
import unnamed.FilterKind;
import unnamed.ItemAction;
import unnamed.LiveComposables;
import unnamed.MoreScreenAction;
import unnamed.MoreScreenUpdateAction;
import unnamed.MoreSubPageContent;
import unnamed.MoreViewModel;
import unnamed.MoviesComposables;
import unnamed.OwnTVCommonKt;
import unnamed.SeriesComposables;
import unnamed.SettingsTileAction;
import unnamed.StateAction;
import unnamed.StreamRepository;
import unnamed.TabCounts;
import unnamed.UserDataSectionAction;
import unnamed.WatchHistoryFilter;
import unnamed.as1;
import unnamed.c4;
import unnamed.cn2;
import unnamed.db7;
import unnamed.dh;
import unnamed.e84;
import unnamed.em6;
import unnamed.ew6;
import unnamed.f75;
import unnamed.f84;
import unnamed.MediaConstants;
import unnamed.g04;
import unnamed.g66;
import unnamed.Color2;
import unnamed.Columns;
import unnamed.gh;
import unnamed.hl6;
import unnamed.ia0;
import unnamed.ip3;
import unnamed.j26;
import unnamed.jk2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.ActionHandler;
import unnamed.CoroutineResumer;
import unnamed.SuspendFunction2;
import unnamed.kq2;
import unnamed.lh3;
import unnamed.lz5;
import unnamed.m6;
import unnamed.mp2;
import unnamed.mu;
import unnamed.od0;
import unnamed.pn1;
import unnamed.q26;
import unnamed.r64;
import unnamed.rs;
import unnamed.s45;
import unnamed.sp2;
import unnamed.t45;
import unnamed.ty1;
import unnamed.u86;
import unnamed.uz4;
import unnamed.v35;
import unnamed.vw6;
import unnamed.w20;
import unnamed.ww6;
import unnamed.xh3;
import unnamed.xh4;
import unnamed.xr0;
import unnamed.z80;
import unnamed.zg;
import unnamed.zw3;
import unnamed.zx5;
import unnamed.zy4;

/**
 * Holds only static composable functions. Each one takes the composer plus a packed changed mask
 * and, at its end, registers a restart action with the current scope.
 */
public abstract class MoreComposables {
    /**
     * Shows the favorites page by calling UserDataSection with FavoritesFilter.Instance and the
     * favorites title, forwarding the three handlers and the modifier unchanged. The getClass()
     * calls at entry make a null handler fail immediately.
     */
    public static final void FavoritesSection(ActionHandler onNavigate, ActionHandler onOpen, ActionHandler onClear, ip3 modifier, ty1 composer, int changed) {
        onNavigate.getClass();
        onOpen.getClass();
        onClear.getClass();
        composer.b0(826471743);
        int e;
        // Each parameter owns a three-bit slot in changed: mask 6 for the first, 48 for the
        // second, 384 for the third and 3072 for the modifier. A slot the caller left at zero is
        // filled here with the higher value (4, 32, 256, 2048) when the composer check returns
        // true, or with the lower one otherwise. Bit 0 of the mask is kept apart from these slots.
        if ((changed & 6) == 0) {
            e = (composer.h(onNavigate) ? 4 : 2) | changed;
        } else {
            e = changed;
        }
        if ((changed & 48) == 0) {
            e |= composer.h(onOpen) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            e |= composer.h(onClear) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            e |= composer.f(modifier) ? 2048 : 1024;
        }
        // 1171 covers bit 0 plus the low two bits of each of the four slots, and 1170 is the
        // pattern where every slot holds its lower value: 2 + 16 + 128 + 1024. The second argument
        // is false only for that exact pattern with bit 0 clear. The result of composer.R picks
        // between drawing the body and calling composer.U().
        if (composer.R(e & 1, (e & 1171) != 1170)) {
            // Moves this function's slots six bits up to line them up with UserDataSection's
            // parameter positions. onNavigate goes from mask 14 to 896, onOpen from 112 to 7168,
            // onClear from 896 to 57344 and the modifier from 7168 to 458752. The constant 6 fills
            // the kind slot because the filter is a fixed singleton. The titleRes slot stays zero,
            // so UserDataSection works it out itself.
            UserDataSection(FavoritesFilter.Instance, R.string.content_category_favorites, onNavigate, onOpen, onClear, modifier, null, null, composer, (e << 6) & 896 | 6 | ((e << 6) & 7168) | ((e << 6) & 57344) | ((e << 6) & 458752));
        } else {
            composer.U();
        }
        // Hands the scope a MoreScreenAction holding the original arguments and the unmodified
        // changed value. The trailing 0 is the selector that HistorySection sets to 1 on the same
        // class.
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d(new MoreScreenAction(onNavigate, onOpen, onClear, modifier, changed, 0));
        }
    }

    /**
     * Same as FavoritesSection except that it passes WatchHistoryFilter.Instance and the history
     * title. That filter is the one UserDataSection tests to pick history counts and to add the
     * clear button.
     */
    public static final void HistorySection(ActionHandler onNavigate, ActionHandler onOpen, ActionHandler onClear, ip3 modifier, ty1 composer, int changed) {
        onNavigate.getClass();
        onOpen.getClass();
        onClear.getClass();
        composer.b0(-462363908);
        int e;
        if ((changed & 6) == 0) {
            e = (composer.h(onNavigate) ? 4 : 2) | changed;
        } else {
            e = changed;
        }
        if ((changed & 48) == 0) {
            e |= composer.h(onOpen) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            e |= composer.h(onClear) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            e |= composer.f(modifier) ? 2048 : 1024;
        }
        if (composer.R(e & 1, (e & 1171) != 1170)) {
            UserDataSection(WatchHistoryFilter.Instance, R.string.content_category_history, onNavigate, onOpen, onClear, modifier, null, null, composer, (e << 6) & 896 | 6 | ((e << 6) & 7168) | ((e << 6) & 57344) | ((e << 6) & 458752));
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d(new MoreScreenAction(onNavigate, onOpen, onClear, modifier, changed, 1));
        }
    }

    /**
     * Entry composable for the More area. It resolves a MoreViewModel, remembers the page, the two
     * dialog flags, per-row handles and the last selected row. It then renders exactly one page
     * for the current MorePage value.
     */
    public static final void MoreScreen(ActionHandler onNavigate, ActionHandler onOpen, ActionHandler onClear, ip3 modifier, MoreViewModel vm, ty1 composer, int changed) {
        MoreViewModel viewModel;
        onNavigate.getClass();
        onOpen.getClass();
        onClear.getClass();
        composer.b0(2117390202);
        // Unlike the section functions, these slots are OR-ed in without checking whether the
        // caller already set them. The onClear slot (384) is left as passed.
        int e = changed | (composer.h(onNavigate) ? 4 : 2) | (composer.h(onOpen) ? 32 : 16) | (composer.f(modifier) ? 2048 : 1024);
        // 8192 marks the vm slot (bits 13 to 15, mask 57344). The skip test below (9363 against
        // 9362) therefore includes that marker alongside the other slots.
        int e2 = e | 8192;
        if (composer.R(e2 & 1, (e2 & 9363) != 9362)) {
            composer.W();
            // A view model is looked up when the call is not a restart (bit 0 of changed clear) or
            // when composer.A() holds. Otherwise the vm already passed in is reused.
            if ((changed & 1) == 0 || composer.A()) {
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (current != null) {
                    CreationExtras extras = lh3.r(current);
                    f75 current2 = cn2.a(composer);
                    viewModel = (MoreViewModel) v35.Q(uz4.a(MoreViewModel.class), ((ViewModelStoreOwner) current).getViewModelStore(), extras, current2);
                    // -57345 is ~57344, so the vm slot is cleared once a view model has been
                    // resolved.
                    e2 &= -57345;
                } else {
                    zg.q("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
            } else {
                composer.U();
                e2 &= -57345;
                viewModel = vm;
            }
            composer.q();
            Object[] keys = new Object[0];
            // Remember pattern used throughout: the stored slot value is compared with
            // Composer.Companion.getEmpty(). Only when it is that sentinel is a new object built
            // and stored with composer.j0, so later recompositions get the same instance back.
            Object p0 = composer.O();
            Object composeConstants = Composer.Companion.getEmpty();
            if (p0 == composeConstants) {
                p0 = new InitialTabProvider(0);
                composer.j0(p0);
            }
            // The current MorePage, created by InitialTabProvider(0) through mu.F with an empty
            // key array. The switch below reads it, and the page reset and row actions write it.
            zw3 mutableState = (zw3) mu.F(keys, (ActionHandler) p0, composer, 48);
            // First of two remembered Boolean flags, both starting false. Further down,
            // mutableState2 is handed to the About row and to the first dialog, and mutableState3
            // to the error-log row and to the second dialog.
            Object A = composer.O();
            if (A == composeConstants) {
                A = lz5.l(Boolean.FALSE);
                composer.j0(A);
            }
            zw3 mutableState2 = (zw3) A;
            Object A2 = composer.O();
            if (A2 == composeConstants) {
                A2 = lz5.l(Boolean.FALSE);
                composer.j0(A2);
            }
            zw3 mutableState3 = (zw3) A2;
            // Two streams from the view model, favorite counts and history counts, collected as
            // state. Their sums become the badge text on the Favorites and History rows.
            g66 collectAsState = ew6.n(viewModel.favoriteCounts, composer);
            g66 collectAsState2 = ew6.n(viewModel.historyCounts, composer);
            // Builds, once per composition lifetime, a LinkedHashMap from every MoreRow entry to
            // its own new as1 instance. The rows below fetch their instance by key and attach it
            // to their modifier, and MoreRowLoader receives the whole map.
            Object A3 = composer.O();
            if (A3 == composeConstants) {
                Iterable entries = MoreRow.getEntries();
                int capacity = lh3.P(z80.S(entries));
                // Computes an initial capacity from the entry count and raises anything below 16
                // to 16. For example, a computed 9 becomes 16, while 20 stays 20.
                Map linkedHashMap = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                for (Object entry : entries) {
                    linkedHashMap.put((MoreRow) entry, new as1());
                }
                composer.j0(linkedHashMap);
                A3 = linkedHashMap;
            }
            Map map = (Map) A3;
            Object A4 = composer.O();
            if (A4 == composeConstants) {
                // Last selected row, starting at MoreRow.SETTINGS. MoreRowSelector wraps it and is
                // passed as actionHandler into every row's click action, and MoreRowLoader also
                // receives it.
                A4 = lz5.l(MoreRow.SETTINGS);
                composer.j0(A4);
            }
            zw3 mutableState4 = (zw3) A4;
            Object A5 = composer.O();
            if (A5 == composeConstants) {
                A5 = new MoreRowSelector(mutableState4);
                composer.j0(A5);
            }
            CoroutineResumer actionHandler = (CoroutineResumer) A5;
            MorePage morePage = (MorePage) mutableState.getValue();
            // Each sub-page case opens its own group with a fixed key, draws, closes the group and
            // returns early. Each registers its own restart action, with selector 1 to 4, so the
            // restart at the bottom of the method is reached only by ROOT and by the skipped path.
            switch (morePage) {
                case FAVORITES: {
                    composer.a0(-1012207351);
                    boolean changedPage = composer.f(mutableState);
                    Object back = composer.O();
                    if (changedPage || back == composeConstants) {
                        // Rebuilt whenever mutableState is reported changed. Its 0 versus the 1
                        // used for history lets the same class serve both pages. It ends up as
                        // UserDataSection's onClear, which feeds DismissAction there.
                        back = new MorePageResetAction(mutableState, 0);
                        composer.j0(back);
                    }
                    // e2 >> 3 & 126 moves onOpen's slot (mask 112) down to 14 and onClear's slot
                    // (mask 896) down to 112. These match the positions they occupy as
                    // FavoritesSection's first and second arguments, and the modifier slot (7168)
                    // lines up unshifted. The third slot, for the reset action, stays zero so the
                    // callee checks it.
                    FavoritesSection(onOpen, onClear, (ActionHandler) back, modifier, composer, e2 >> 3 & 126 | e2 & 7168);
                    composer.p(false);
                    zy4 scope = composer.t();
                    if (scope != null) {
                        scope.d(new MoreScreenUpdateAction(onNavigate, onOpen, onClear, modifier, viewModel, changed, 1));
                    }
                    return;
                }
                case HISTORY: {
                    composer.a0(-1011925685);
                    boolean changedPage = composer.f(mutableState);
                    Object back = composer.O();
                    if (changedPage || back == composeConstants) {
                        back = new MorePageResetAction(mutableState, 1);
                        composer.j0(back);
                    }
                    HistorySection(onOpen, onClear, (ActionHandler) back, modifier, composer, e2 >> 3 & 126 | e2 & 7168);
                    composer.p(false);
                    zy4 scope = composer.t();
                    if (scope != null) {
                        scope.d(new MoreScreenUpdateAction(onNavigate, onOpen, onClear, modifier, viewModel, changed, 2));
                    }
                    return;
                }
                case BACKUP: {
                    composer.a0(-1011650436);
                    // The backup and local-sync pages differ only in the group key, the content
                    // key and the MoreSubPageContent index, 0 or 1. Both receive the page state so
                    // their content can change the page, and both get TileTone.TERTIARY.
                    ToneSection(TileTone.TERTIARY, w20.T(371918996, new MoreSubPageContent(mutableState, modifier, 0), composer), composer, 54);
                    composer.p(false);
                    zy4 scope = composer.t();
                    if (scope != null) {
                        scope.d(new MoreScreenUpdateAction(onNavigate, onOpen, onClear, modifier, viewModel, changed, 3));
                    }
                    return;
                }
                case LOCAL_SYNC: {
                    composer.a0(-1011479719);
                    ToneSection(TileTone.TERTIARY, w20.T(-1076087851, new MoreSubPageContent(mutableState, modifier, 1), composer), composer, 54);
                    composer.p(false);
                    zy4 scope = composer.t();
                    if (scope != null) {
                        scope.d(new MoreScreenUpdateAction(onNavigate, onOpen, onClear, modifier, viewModel, changed, 4));
                    }
                    return;
                }
                case ROOT: {
                    composer.a0(-1002454434);
                    composer.p(false);
                    // A dialog being open changes which row keeps focus
                    boolean dialogOpen = ((Boolean) mutableState2.getValue()).booleanValue() || ((Boolean) mutableState3.getValue()).booleanValue();
                    Boolean valueOf = dialogOpen;
                    // Rebuild the loader when either the combined dialog flag or the map identity
                    // changes. The effect below is keyed on the same Boolean, so it runs again
                    // each time a dialog opens or closes.
                    boolean g = composer.g(dialogOpen) | composer.h(map);
                    Object A6 = composer.O();
                    if (g || A6 == composeConstants) {
                        A6 = new MoreRowLoader(dialogOpen, map, mutableState4, null);
                        composer.j0(A6);
                    }
                    db7.d((SuspendFunction2) A6, composer, valueOf);
                    // The list takes the caller's modifier, then the zx5.c, g04.I and scroll-state
                    // wrappers, and padding 40 by 28. Measure uses a column arrangement with 2.0f
                    // spacing.
                    ip3 listModifier = jk2.S(db7.Y(g04.I(modifier.e(zx5.c), null, null, composer, 0, 7), db7.W(composer), true), 40.0f, 28.0f);
                    ia0 measure = Columns.a(new dh(2.0f, new zg(0)), m6.y, composer, 6);
                    // Emits the column layout node by hand. A compound key is derived from
                    // composer.T(). On insertion the node is created with sp2.e0, otherwise
                    // composer.m0() is called. The measure policy, locals, key and materialized
                    // modifier are then applied in that fixed order before the children are
                    // emitted.
                    int compoundKey = Long.hashCode(composer.T());
                    xh4 l = composer.l();
                    ip3 materializeModifier = xh3.Q(composer, listModifier);
                    ComposeUiNode.Companion.getClass();
                    composer.d0();
                    if (composer.S()) {
                        composer.k(sp2.e0);
                    } else {
                        composer.m0();
                    }
                    q26.f(m6.F, composer, measure);
                    q26.f(m6.E, composer, l);
                    q26.f(m6.G, composer, Integer.valueOf(compoundKey));
                    q26.e(composer, m6.H);
                    q26.f(m6.D, composer, materializeModifier);
                    // Screen title in the theme's text style and colour, followed by a 16-unit
                    // spacer.
                    String title = u86.j(R.string.common_nav_more, composer);
                    em6 titleStyle = ((vw6) composer.j(ww6.a)).d;
                    hl6.b(title, null, ((e84) composer.j(f84.a)).i, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                    MediaConstants mediaConstants = MediaConstants.b;
                    j26.f(composer, zx5.g(mediaConstants, 16.0f));
                    OwnTVIcon ownTVIcon = OwnTVIcon.SETTINGS;
                    String stringRes = u86.j(R.string.common_nav_settings, composer);
                    // Each row fetches its own as1 from the map by MoreRow key. lh3.H is used for
                    // the lookup, so the entry for every row must exist, which the map build above
                    // guarantees.
                    ip3 settingsModifier = g04.q(mediaConstants, (as1) lh3.H(MoreRow.SETTINGS, map));
                    // True only when onNavigate's slot holds 4, the value set above when the
                    // composer check returned true. In that case the Settings click action is
                    // rebuilt around the new onNavigate.
                    boolean changed2 = (e2 & 14) == 4;
                    Object A7 = composer.O();
                    if (changed2 || A7 == composeConstants) {
                        A7 = new SettingsTabAction(0, actionHandler, onNavigate);
                        composer.j0(A7);
                    }
                    SettingsRowsKt.settingsRow(ownTVIcon, stringRes, null, null, false, true, null, false, null, null, null, settingsModifier, (ActionHandler) A7, composer, 196614, 0, 4060);
                    SettingsRowsKt.settingsGroupTitle(0, composer, r64.i(12.0f, R.string.settings_group_data, composer, composer, mediaConstants));
                    OwnTVIcon ownTVIcon2 = OwnTVIcon.FAVORITE;
                    String stringRes2 = u86.j(R.string.content_category_favorites, composer);
                    TabCounts tabCounts = (TabCounts) collectAsState.getValue();
                    // Badge text is the sum of the three counts. For example, live 3, movies 5 and
                    // series 0 give "8".
                    String valueOf2 = String.valueOf(tabCounts.liveCount + tabCounts.movieCount + tabCounts.seriesCount);
                    ip3 q = g04.q(mediaConstants, (as1) lh3.H(MoreRow.FAVORITES, map));
                    boolean changed3 = composer.f(mutableState);
                    Object A8 = composer.O();
                    if (changed3 || A8 == composeConstants) {
                        // MoreRowPageAction's last argument ties the click to a destination: 0
                        // favorites, 1 history, 2 backup, 3 local sync. The error-log and About
                        // rows pass 4 and 5 together with their dialog flags.
                        A8 = new MoreRowPageAction(actionHandler, mutableState, 0);
                        composer.j0(A8);
                    }
                    SettingsRowsKt.settingsRow(ownTVIcon2, stringRes2, null, valueOf2, false, true, null, false, null, null, null, q, (ActionHandler) A8, composer, 196614, 0, 4052);
                    OwnTVIcon ownTVIcon3 = OwnTVIcon.HISTORY;
                    String stringRes3 = u86.j(R.string.content_category_history, composer);
                    TabCounts tabCounts2 = (TabCounts) collectAsState2.getValue();
                    String valueOf3 = String.valueOf(tabCounts2.liveCount + tabCounts2.movieCount + tabCounts2.seriesCount);
                    ip3 q2 = g04.q(mediaConstants, (as1) lh3.H(MoreRow.HISTORY, map));
                    boolean changed4 = composer.f(mutableState);
                    Object A9 = composer.O();
                    if (changed4 || A9 == composeConstants) {
                        A9 = new MoreRowPageAction(actionHandler, mutableState, 1);
                        composer.j0(A9);
                    }
                    SettingsRowsKt.settingsRow(ownTVIcon3, stringRes3, null, valueOf3, false, true, null, false, null, null, null, q2, (ActionHandler) A9, composer, 196614, 0, 4052);
                    OwnTVIcon ownTVIcon4 = OwnTVIcon.BACKUP;
                    String stringRes4 = u86.j(R.string.settings_backup_restore, composer);
                    String stringRes5 = u86.j(R.string.settings_backup_restore_description, composer);
                    ip3 q3 = g04.q(mediaConstants, (as1) lh3.H(MoreRow.BACKUP, map));
                    boolean changed5 = composer.f(mutableState);
                    Object A10 = composer.O();
                    if (changed5 || A10 == composeConstants) {
                        A10 = new MoreRowPageAction(actionHandler, mutableState, 2);
                        composer.j0(A10);
                    }
                    SettingsRowsKt.settingsRow(ownTVIcon4, stringRes4, stringRes5, null, false, true, null, false, null, null, null, q3, (ActionHandler) A10, composer, 196614, 0, 4056);
                    OwnTVIcon ownTVIcon5 = OwnTVIcon.REFRESH;
                    String stringRes6 = u86.j(R.string.local_sync_title, composer);
                    String stringRes7 = u86.j(R.string.local_sync_description, composer);
                    ip3 q4 = g04.q(mediaConstants, (as1) lh3.H(MoreRow.LOCAL_SYNC, map));
                    boolean changed6 = composer.f(mutableState);
                    Object A11 = composer.O();
                    if (changed6 || A11 == composeConstants) {
                        A11 = new MoreRowPageAction(actionHandler, mutableState, 3);
                        composer.j0(A11);
                    }
                    SettingsRowsKt.settingsRow(ownTVIcon5, stringRes6, stringRes7, null, false, true, null, false, null, null, null, q4, (ActionHandler) A11, composer, 196614, 0, 4056);
                    SettingsRowsKt.settingsGroupTitle(0, composer, r64.i(12.0f, R.string.settings_app_group, composer, composer, mediaConstants));
                    OwnTVIcon ownTVIcon6 = OwnTVIcon.WARNING;
                    String stringRes8 = u86.j(R.string.settings_playback_error_log, composer);
                    String stringRes9 = u86.j(R.string.settings_playback_error_description, composer);
                    ip3 q5 = g04.q(mediaConstants, (as1) lh3.H(MoreRow.ERROR_LOG, map));
                    // The error-log and About actions are remembered with no key check, since the
                    // dialog states and actionHandler they capture are themselves remembered for
                    // the composable's lifetime.
                    Object A12 = composer.O();
                    if (A12 == composeConstants) {
                        A12 = new MoreRowPageAction(actionHandler, mutableState3, 4);
                        composer.j0(A12);
                    }
                    SettingsRowsKt.settingsRow(ownTVIcon6, stringRes8, stringRes9, null, false, true, null, false, null, null, null, q5, (ActionHandler) A12, composer, 196614, 3072, 4056);
                    OwnTVIcon ownTVIcon7 = OwnTVIcon.INFO;
                    String stringRes10 = u86.j(R.string.settings_about, composer);
                    String stringRes11 = u86.j(R.string.settings_about_description, composer);
                    ip3 q6 = g04.q(mediaConstants, (as1) lh3.H(MoreRow.ABOUT, map));
                    Object A13 = composer.O();
                    if (A13 == composeConstants) {
                        A13 = new MoreRowPageAction(actionHandler, mutableState2, 5);
                        composer.j0(A13);
                    }
                    SettingsRowsKt.settingsRow(ownTVIcon7, stringRes10, stringRes11, null, false, true, null, false, null, null, null, q6, (ActionHandler) A13, composer, 196614, 3072, 4056);
                    // Closes the column node. The two optional dialogs are emitted after it, each
                    // inside its own keyed group so that showing or hiding one does not shift the
                    // other's slots.
                    composer.p(true);
                    if (((Boolean) mutableState2.getValue()).booleanValue()) {
                        composer.a0(-1007546563);
                        Object A14 = composer.O();
                        if (A14 == composeConstants) {
                            A14 = new StateAction(mutableState2, 24);
                            composer.j0(A14);
                        }
                        // Shown while mutableState2 is true. StateAction(mutableState2, 24) is the
                        // dialog's first argument, and its content is ComposableAction with index
                        // 2 over the same flag.
                        ComposeUiHelper.Dialog((ActionHandler) A14, false, false, 0.0f, w20.T(1353697162, new ComposableAction(mutableState2, 2), composer), composer, 24582, 14);
                        composer.p(false);
                    } else {
                        composer.a0(-1007412984);
                        composer.p(false);
                    }
                    if (((Boolean) mutableState3.getValue()).booleanValue()) {
                        composer.a0(-1007385332);
                        Object A15 = composer.O();
                        if (A15 == composeConstants) {
                            A15 = new StateAction(mutableState3, 21);
                            composer.j0(A15);
                        }
                        // Shown while mutableState3 is true, with StateAction index 21 as the
                        // first argument and ComposableAction index 1 as content.
                        ComposeUiHelper.Dialog((ActionHandler) A15, false, false, 0.0f, w20.T(355640051, new ComposableAction(mutableState3, 1), composer), composer, 24582, 14);
                        composer.p(false);
                    } else {
                        composer.a0(-1007235416);
                        composer.p(false);
                    }
                    break;
                }
                default:
                    // Reached for any MorePage value not listed above.
                    throw r64.d(-1002483878, composer, false);
            }
        } else {
            composer.U();
            viewModel = vm;
        }
        // Registers a restart with selector 0, carrying the resolved viewModel so that a restart
        // skips the lookup.
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d(new MoreScreenUpdateAction(onNavigate, onOpen, onClear, modifier, viewModel, changed, 0));
        }
    }

    /**
     * Wraps content so that ShellComponents.SettingsLocal provides tone for everything content
     * draws.
     */
    public static final void ToneSection(TileTone tone, od0 content, ty1 composer, int changed) {
        composer.b0(2114908482);
        // 19 covers bit 0 and the low bits of the two slots (2 and 16). The second argument is
        // false only when both hold 2 and bit 0 is clear; for example, changed 18 gives 18 & 19 =
        // 18.
        if (composer.R(changed & 1, (changed & 19) != 18)) {
            lh3.e(ShellComponents.SettingsLocal.provides(tone), content, composer, 56);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d(new SettingsTileAction(tone, content, changed, 0));
        }
    }

    /**
     * Shared page for favorites and history. It resolves MoreViewModel and StreamRepository, shows
     * tabs with per-type counts, draws the grid for the chosen tab and, for history, offers a
     * clear action behind a confirmation dialog.
     */
    public static final void UserDataSection(FilterKind kind, int titleRes, ActionHandler onNavigate, ActionHandler onOpen, ActionHandler onClear, ip3 modifier, MoreViewModel liveViewModel, StreamRepository movieViewModel, ty1 composer, int changed) {
        composer.b0(863884399);
        int dirty;
        // For the kind slot, bit 3 of changed chooses which composer comparison is used; the
        // result still becomes 4 or 2 in that slot.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(kind) : composer.h(kind)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(titleRes) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(onNavigate) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.h(onOpen) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.h(onClear) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.f(modifier) ? 131072 : 65536;
        }
        // The two view-model slots, masks 1572864 and 12582912, always get their lowest bit set.
        // The skip test below counts those bits too.
        if ((changed & 1572864) == 0) {
            dirty |= 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= 4194304;
        }
        MoreViewModel viewModel;
        StreamRepository repository;
        // 4793491 is bit 0, the low bits of the six argument slots (2, 16, 128, 1024, 8192, 65536)
        // and the two view-model markers. The second argument is false only when all six slots
        // hold their lower value and bit 0 is clear.
        if (composer.R(dirty & 1, (4793491 & dirty) != 4793490)) {
            composer.W();
            int dirty2;
            // On a restart (bit 0 set) where composer.A() is false, the instances passed back in
            // by UserDataSectionAction are reused instead of looked up again.
            if ((changed & 1) != 0 && !composer.A()) {
                composer.U();
                dirty2 = dirty & 0xfe07ffff;
                viewModel = liveViewModel;
                repository = movieViewModel;
            } else {
                // Looks up each dependency separately from the current ViewModelStoreOwner. If
                // there is no owner, zg.q is given the message and the function returns before
                // drawing anything.
                ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (localViewModelStoreOwner == null) {
                    zg.q("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                CreationExtras extras = lh3.r(localViewModelStoreOwner);
                f75 scopeLookup = cn2.a(composer);
                viewModel = (MoreViewModel) v35.Q(uz4.a(MoreViewModel.class), ((ViewModelStoreOwner) localViewModelStoreOwner).getViewModelStore(), extras, scopeLookup);
                ViewModelStoreOwner localViewModelStoreOwner2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                if (localViewModelStoreOwner2 == null) {
                    zg.q("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                CreationExtras extras2 = lh3.r(localViewModelStoreOwner2);
                f75 scopeLookup2 = cn2.a(composer);
                repository = (StreamRepository) v35.Q(uz4.a(StreamRepository.class), ((ViewModelStoreOwner) localViewModelStoreOwner2).getViewModelStore(), extras2, scopeLookup2);
                // 0xfe07ffff clears bits 19 to 24, the two view-model slots, so later flag tests
                // see only the six argument slots.
                dirty2 = dirty & 0xfe07ffff;
            }
            composer.q();
            // Chooses history behaviour only for WatchHistoryFilter.Instance. Any other FilterKind
            // gets favorite counts and no clear button.
            boolean isHistory = kind.equals(WatchHistoryFilter.Instance);
            Object[] keys = new Object[0];
            Object p0 = composer.O();
            Object composeConstants = Composer.Companion.getEmpty();
            if (p0 == composeConstants) {
                p0 = new InitialTabProvider(1);
                composer.j0(p0);
            }
            // Selected tab, created by InitialTabProvider(1). It drives the button styles and the
            // grid switch, and SettingsTabAction writes it.
            g66 tabState = (zw3) mu.F(keys, (ActionHandler) p0, composer, 48);
            Object A = composer.O();
            if (A == composeConstants) {
                A = lz5.l(Boolean.FALSE);
                composer.j0(A);
            }
            // True while the clear-history confirmation is shown.
            zw3 confirmClear = (zw3) A;
            // History counts for history, favorite counts for everything else. This is the same
            // choice that MoreScreen makes for its row badges.
            g66 counts = ew6.n(isHistory ? viewModel.historyCounts : viewModel.favoriteCounts, composer);
            Object A2 = composer.O();
            // Two remembered focus handles. firstTabFocus goes on the LIVE tab button and
            // clearFocus on the clear button.
            as1 firstTabFocus = (as1) (A2 == composeConstants ? r64.f(composer) : A2);
            Object A3 = composer.O();
            as1 clearFocus = (as1) (A3 == composeConstants ? r64.f(composer) : A3);
            Object A4 = composer.O();
            if (A4 == composeConstants) {
                A4 = new AsyncAction(firstTabFocus, null, 17);
                composer.j0(A4);
            }
            // Keyed on Unit.INSTANCE, a key that never changes, so this AsyncAction around
            // firstTabFocus is started once while the section stays in the composition.
            db7.d((SuspendFunction2) A4, composer, Unit.INSTANCE);
            Object A5 = composer.O();
            if (A5 == composeConstants) {
                A5 = lz5.l(Boolean.FALSE);
                composer.j0(A5);
            }
            zw3 clearHandled = (zw3) A5;
            Boolean confirmValue = (Boolean) confirmClear.getValue();
            confirmValue.getClass();
            Object A6 = composer.O();
            if (A6 == composeConstants) {
                // Keyed on the current confirmation value, so it restarts each time confirmClear
                // flips. It also shares clearHandled and clearFocus.
                A6 = new CollectAction(confirmClear, clearHandled, clearFocus, null, 1);
                composer.j0(A6);
            }
            db7.d((SuspendFunction2) A6, composer, confirmValue);
            // Rebuilt only when onClear's slot, mask 57344, holds 16384, the value set when the
            // composer check returned true.
            boolean backChanged = (57344 & dirty2) == 16384;
            Object A7 = composer.O();
            if (backChanged || A7 == composeConstants) {
                A7 = new DismissAction(24, onClear);
                composer.j0(A7);
            }
            mu.a(false, (ActionHandler) A7, composer, 0, 1);
            ip3 fillModifier = modifier.e(zx5.c);
            long background = g04.r(composer);
            ip3 cardModifier = xr0.b0(jk2.R(g04.I(fillModifier, new Color2(background), null, composer, 0, 5), 12.0f));
            // Same test for onOpen: its slot, mask 7168, must hold 2048.
            boolean openChanged = (dirty2 & 7168) == 2048;
            Object A8 = composer.O();
            if (openChanged || A8 == composeConstants) {
                A8 = new ActionLambda2(22, onOpen);
                composer.j0(A8);
            }
            // The card fills the space, takes the current background colour and a 12-unit setting,
            // and then gets the onOpen-based action and the v35.C wrapper. The column node below
            // uses this modifier.
            ip3 focusableModifier = v35.C(jk2.N(cardModifier, (CoroutineResumer) A8));
            ia0 columnMeasure = Columns.a(gh.c, m6.y, composer, 0);
            int compoundKey = Long.hashCode(composer.T());
            xh4 columnLocals = composer.l();
            ip3 columnModifier = xh3.Q(composer, focusableModifier);
            ComposeUiNode.Companion.getClass();
            // Same node-emission order as in MoreScreen. The constructor and setter references are
            // held in locals because the header row below emits a second node with them.
            composer.d0();
            boolean inserting = composer.S();
            mp2 constructor = sp2.e0;
            if (inserting) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            Function2 setMeasure = m6.F;
            q26.f(setMeasure, composer, columnMeasure);
            Function2 setLocals = m6.E;
            q26.f(setLocals, composer, columnLocals);
            Integer columnKey = compoundKey;
            Function2 setKey = m6.G;
            q26.f(setKey, composer, columnKey);
            Function2 setDefault = m6.H;
            q26.e(composer, setDefault);
            Function2 setModifier = m6.D;
            q26.f(setModifier, composer, columnModifier);
            MediaConstants mediaConstants = MediaConstants.b;
            ip3 rowModifier = zx5.e(mediaConstants, 1.0f);
            rs alignment = m6.w;
            // Header row: full width, 10-unit spacing, holding the title, the tab buttons and the
            // optional clear button.
            t45 rowMeasure = s45.a(new dh(10.0f, new zg(0)), alignment, composer, 54);
            int rowKey = Long.hashCode(composer.T());
            xh4 rowLocals = composer.l();
            ip3 rowMaterialized = xh3.Q(composer, rowModifier);
            composer.d0();
            if (composer.S()) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            q26.f(setMeasure, composer, rowMeasure);
            q26.f(setLocals, composer, rowLocals);
            r64.u(rowKey, composer, setKey, composer, setDefault);
            q26.f(setModifier, composer, rowMaterialized);
            String title = u86.j(titleRes, composer);
            em6 titleStyle = ((vw6) composer.j(ww6.a)).e;
            long titleColor = ((e84) composer.j(f84.a)).i;
            hl6.b(title, jk2.V(mediaConstants, 0.0f, 0.0f, 10.0f, 0.0f, 11), titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
            composer.a0(130782157);
            // One tab button per content type, labelled with its item count
            for (UserDataTab tab : (Iterable<UserDataTab>) UserDataTab.getEntries()) {
                // Counts are read once per tab from the same collected state, so all three labels
                // come from one snapshot within a composition pass.
                TabCounts tabCounts = (TabCounts) counts.getValue();
                int labelRes;
                switch (tab) {
                    case LIVE:
                        labelRes = R.string.common_nav_live_tv;
                        break;
                    case MOVIES:
                        labelRes = R.string.common_nav_movies;
                        break;
                    case SERIES:
                        labelRes = R.string.common_nav_series;
                        break;
                    default:
                        zg.j();
                        return;
                }
                String label = u86.j(labelRes, composer);
                int count;
                switch (tab) {
                    case LIVE:
                        count = tabCounts.liveCount;
                        break;
                    case MOVIES:
                        count = tabCounts.movieCount;
                        break;
                    case SERIES:
                        count = tabCounts.seriesCount;
                        break;
                    default:
                        zg.j();
                        return;
                }
                // Label, then the separator string, then the count. For example, "Movies",
                // separator and 5 give "Movies" + separator + "5".
                String text = label + u86.j(R.string.content_epg_bits_separator, composer) + count;
                // The selected tab gets PRIMARY and is passed as selected. Every other tab gets
                // SECONDARY.
                OwnTVButtonStyle style = tab == (UserDataTab) tabState.getValue() ? OwnTVButtonStyle.PRIMARY
                        : OwnTVButtonStyle.SECONDARY;
                boolean selected = tab == (UserDataTab) tabState.getValue();
                // Only the LIVE button carries firstTabFocus; the others use the bare modifier.
                ip3 buttonModifier = tab == UserDataTab.LIVE ? g04.q(mediaConstants, firstTabFocus) : mediaConstants;
                // The click action is rebuilt when the tab state object changes or for a new tab
                // ordinal, so each button keeps an action bound to its own tab.
                boolean tabChanged = composer.f(tabState) | composer.d(tab.ordinal());
                Object A9 = composer.O();
                if (tabChanged || A9 == composeConstants) {
                    A9 = new SettingsTabAction(1, tab, tabState);
                    composer.j0(A9);
                }
                OwnTVCommonKt.ownTvButton(text, (ActionHandler) A9, buttonModifier, style, null, false, selected, null, true, composer, 100663296, 176);
            }
            composer.p(false);
            // The clear button exists only on the history page. It carries clearFocus, and its
            // action receives confirmClear, which controls the dialog at the end.
            if (isHistory) {
                composer.a0(-240228798);
                j26.f(composer, new kq2(1.0f, true));
                String clearText = u86.j(R.string.settings_clear_history, composer);
                OwnTVButtonStyle style = OwnTVButtonStyle.SECONDARY;
                ip3 clearModifier = g04.q(mediaConstants, clearFocus);
                Object A10 = composer.O();
                if (A10 == composeConstants) {
                    A10 = new ClearAction(confirmClear, 14);
                    composer.j0(A10);
                }
                OwnTVCommonKt.ownTvButton(clearText, (ActionHandler) A10, clearModifier, style, null, false, false, null, true, composer, 100666416, 240);
                composer.p(false);
            } else {
                composer.a0(-239849203);
                composer.p(false);
            }
            c4.s(composer, true, mediaConstants, 10.0f, composer);
            UserDataTab selectedTab = (UserDataTab) tabState.getValue();
            // Each grid gets onNavigate and onOpen, a fill modifier and the kind; the branches
            // differ only in the callee's parameter layout. Any other tab value throws.
            switch (selectedTab) {
                case LIVE: {
                    composer.a0(1810620830);
                    pn1 fill = zx5.c;
                    int shifted = dirty2 >> 6;
                    // dirty2 >> 6 moves onNavigate's slot (mask 896) to 14 and onOpen's (7168) to
                    // 112. 1572864 marks the seventh parameter, the fill modifier, and dirty2 <<
                    // 21 & 29360128 moves the kind slot to the eighth position.
                    LiveComposables.userDataGrid(onNavigate, onOpen, false, false, null, null, fill, kind, composer,
                            shifted & 112 | (shifted & 14 | 1572864) | dirty2 << 21 & 29360128, 60);
                    composer.p(false);
                    break;
                }
                case MOVIES: {
                    composer.a0(1810856988);
                    pn1 fill = zx5.c;
                    int shifted = dirty2 >> 6;
                    // Same idea with one fewer flag parameter: 196608 marks fill as the sixth
                    // parameter, and << 18 & 3670016 puts kind in the seventh slot.
                    MoviesComposables.userDataGrid(onNavigate, onOpen, false, null, null, fill, kind, composer,
                            shifted & 112 | (shifted & 14 | 196608) | dirty2 << 18 & 3670016, 28);
                    composer.p(false);
                    break;
                }
                case SERIES: {
                    composer.a0(1811095068);
                    pn1 fill = zx5.c;
                    int shifted = dirty2 >> 6;
                    // Here fill is the fifth parameter (24576), and << 15 & 458752 puts kind in
                    // the sixth slot.
                    SeriesComposables.userDataGrid(onNavigate, onOpen, false, null, fill, kind, composer,
                            shifted & 112 | (shifted & 14 | 24576) | 458752 & dirty2 << 15, 12);
                    composer.p(false);
                    break;
                }
                default:
                    throw r64.d(612595547, composer, false);
            }
            // Closes the card column. The confirmation dialog is emitted outside it.
            composer.p(true);
            if (((Boolean) confirmClear.getValue()).booleanValue()) {
                composer.a0(540620901);
                Object A11 = composer.O();
                if (A11 == composeConstants) {
                    A11 = new ClearAction(confirmClear, 15);
                    composer.j0(A11);
                }
                // Shown while confirmClear is true, with ClearAction(confirmClear, 15) as the
                // dialog's first argument. Its content receives the repository together with the
                // flag.
                ComposeUiHelper.Dialog((ActionHandler) A11, false, false, 0.0f, w20.T(-636600193, new ItemAction(repository, confirmClear, 1), composer), composer, 24582, 14);
                composer.p(false);
            } else {
                composer.a0(540880371);
                composer.p(false);
            }
        } else {
            composer.U();
            viewModel = liveViewModel;
            repository = movieViewModel;
        }
        // The restart action carries the resolved viewModel and repository, so on restart the
        // reuse branch above can skip the lookup.
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d(new UserDataSectionAction(kind, titleRes, onNavigate, onOpen, onClear, modifier, viewModel, repository, changed));
        }
    }
}
