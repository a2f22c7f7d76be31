/*
 * Composable content drawn in one of two modes chosen by kind. Kind 1 passes
 * activity.localProvider's value, together with a kind-0 copy of the same fields wrapped by w20.T,
 * to CompositionLocalProvider. Kind 0 builds an outer frame with background and a key handler, an
 * optional title bar and an inner frame. It then shows a channel overlay, a setup flow, the TV
 * setup screen, the shell screen or nothing, decided from channel, busy, resume, setup, profile,
 * TV and settings values. Handler objects are rebuilt only when a key check on their inputs
 * reports a change or O() returns the Empty marker.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Set;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.unit.Density;

import tv.own.owntv.MainActivity;
import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.theme.ThemeMode;
import tv.own.owntv.core.theme.FontCustomization;
import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.features.shell.ShellScreen;

public final class SettingsScreenContent implements SuspendFunction2 {

    /**
     * 1 for the first constructor (activity first), 0 for the second; o switches on it.
     */
    public final int kind;

    public final MainActivity activity;

    public final DragSpringState dragState;

    public final Density densityConverter;

    /**
     * Both a key for the root key handler and, read as a Number, the zoom value handed to the
     * shell screen.
     */
    public final g66 uiZoomState;

    /**
     * In drawing it is used only as a RootKeyHandler argument.
     */
    public final zw3 sessionState;

    public final boolean showPlayer;

    public final boolean setupMode;

    public final boolean profileReady;

    public final boolean showSettings;

    /**
     * A non-blank String value shows the TitleBar above the content.
     */
    public final g66 titleState;

    /**
     * Nullable; when non-null it can bring up the channel overlay before any other branch is
     * considered.
     */
    public final CacheItem channel;

    public final boolean tvMode;

    public final boolean splitLayout;

    public final BridgeServer bridge;

    public final HomeViewModel viewModel;

    public final ViewState navigator;

    /**
     * Holds a Long or null. When the overlay is not shown, null (or showPlayer false) hides every
     * setup and shell branch, and a negative value with setupMode false picks the SetupFlow
     * started with true.
     */
    public final zw3 resumeState;

    /**
     * When its Boolean value is true, the channel overlay shows only with tvMode on and
     * splitLayout off.
     */
    public final zw3 busyState;

    /**
     * Inverted before use: false means notReady for both the overlay and the shell screen.
     */
    public final g66 readyState;

    public final g66 sectionState;

    public final g66 expandedState;

    public final zw3 themeState;

    public final zw3 fontState;

    public final g66 avatarState;

    public final g66 nameState;

    public final g66 subtitleState;

    public final zw3 playlistsState;

    public final g66 activePlaylistState;

    public final g66 sortState;

    public final g66 flagState;

    /**
     * Builds kind 1; takes the same values as the other constructor but with activity first.
     */
    public SettingsScreenContent(
            MainActivity activity,
            DragSpringState dragState,
            Density densityConverter,
            g66 uiZoomState,
            zw3 sessionState,
            g66 titleState,
            CacheItem channel,
            boolean tvMode,
            boolean splitLayout,
            BridgeServer bridge,
            HomeViewModel viewModel,
            ViewState navigator,
            boolean showPlayer,
            boolean setupMode,
            boolean profileReady,
            boolean showSettings,
            zw3 resumeState,
            zw3 busyState,
            g66 readyState,
            g66 sectionState,
            g66 expandedState,
            zw3 themeState,
            zw3 fontState,
            g66 avatarState,
            g66 nameState,
            g66 subtitleState,
            zw3 playlistsState,
            g66 activePlaylistState,
            g66 sortState,
            g66 flagState) {
        this.kind = 1;
        this.activity = activity;
        this.dragState = dragState;
        this.densityConverter = densityConverter;
        this.uiZoomState = uiZoomState;
        this.sessionState = sessionState;
        this.titleState = titleState;
        this.channel = channel;
        this.tvMode = tvMode;
        this.splitLayout = splitLayout;
        this.bridge = bridge;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.showPlayer = showPlayer;
        this.setupMode = setupMode;
        this.profileReady = profileReady;
        this.showSettings = showSettings;
        this.resumeState = resumeState;
        this.busyState = busyState;
        this.readyState = readyState;
        this.sectionState = sectionState;
        this.expandedState = expandedState;
        this.themeState = themeState;
        this.fontState = fontState;
        this.avatarState = avatarState;
        this.nameState = nameState;
        this.subtitleState = subtitleState;
        this.playlistsState = playlistsState;
        this.activePlaylistState = activePlaylistState;
        this.sortState = sortState;
        this.flagState = flagState;
    }

    /**
     * Builds kind 0; activity comes after showSettings, which is how kind 1 picks this overload
     * for its copy.
     */
    public SettingsScreenContent(
            DragSpringState dragState,
            Density densityConverter,
            g66 uiZoomState,
            zw3 sessionState,
            g66 titleState,
            CacheItem channel,
            boolean tvMode,
            boolean splitLayout,
            BridgeServer bridge,
            HomeViewModel viewModel,
            ViewState navigator,
            boolean showPlayer,
            boolean setupMode,
            boolean profileReady,
            boolean showSettings,
            MainActivity activity,
            zw3 resumeState,
            zw3 busyState,
            g66 readyState,
            g66 sectionState,
            g66 expandedState,
            zw3 themeState,
            zw3 fontState,
            g66 avatarState,
            g66 nameState,
            g66 subtitleState,
            zw3 playlistsState,
            g66 activePlaylistState,
            g66 sortState,
            g66 flagState) {
        this.kind = 0;
        this.dragState = dragState;
        this.densityConverter = densityConverter;
        this.uiZoomState = uiZoomState;
        this.sessionState = sessionState;
        this.titleState = titleState;
        this.channel = channel;
        this.tvMode = tvMode;
        this.splitLayout = splitLayout;
        this.bridge = bridge;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.showPlayer = showPlayer;
        this.setupMode = setupMode;
        this.profileReady = profileReady;
        this.showSettings = showSettings;
        this.activity = activity;
        this.resumeState = resumeState;
        this.busyState = busyState;
        this.readyState = readyState;
        this.sectionState = sectionState;
        this.expandedState = expandedState;
        this.themeState = themeState;
        this.fontState = fontState;
        this.avatarState = avatarState;
        this.nameState = nameState;
        this.subtitleState = subtitleState;
        this.playlistsState = playlistsState;
        this.activePlaylistState = activePlaylistState;
        this.sortState = sortState;
        this.flagState = flagState;
    }

    /**
     * Called with the composer and an Integer of flags; returns Unit in every path.
     */
    @Override
    public final Object o(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    ty1 composer = (ty1) obj;
                    // obj2 must be an Integer; only its two lowest bits are examined.
                    int intValue = (Integer) obj2;
                    // The low bit of intValue and whether its low two bits differ from 2 go to
                    // composer.R; if R is false the whole body is skipped for composer.U().
                    // Example: 2 gives R(0, false), 3 gives R(1, true).
                    if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                        pn1 fillModifier = zx5.c;
                        // The outer frame starts from fillModifier with the background color of
                        // the AppColors read from AppTheme.localColors.
                        ip3 backgroundModifier = xh3.j(fillModifier,
                                ((AppColors) composer.j(AppTheme.localColors)).background, v35.c);
                        DragSpringState dragState = this.dragState;
                        boolean changedDrag = composer.f(dragState);
                        Density densityConverter = this.densityConverter;
                        // Non-short-circuit | makes every composer.f call run on each pass,
                        // whatever the earlier results were.
                        boolean changedDensity = changedDrag | composer.f(densityConverter);
                        g66 uiZoomState = this.uiZoomState;
                        boolean changedZoom = changedDensity | composer.f(uiZoomState);
                        Object keyHandler = composer.O();
                        // mediaTypeRegistry is the Composer Empty marker; every handler below is
                        // rebuilt when its O() call returns it.
                        Object mediaTypeRegistry = Composer.Companion.getEmpty();
                        // The handler is rebuilt only when dragState, densityConverter or
                        // uiZoomState changed, or when the slot still holds Composer.Empty. sessionState is
                        // not a key, so a change to it alone keeps the old handler.
                        if (changedZoom || keyHandler == mediaTypeRegistry) {
                            keyHandler = new RootKeyHandler(dragState, densityConverter, sessionState, uiZoomState);
                            composer.j0(keyHandler);
                        }
                        ip3 mainModifier = ik2.M(backgroundModifier, (CoroutineResumer) keyHandler);
                        ss layout = m6.m;
                        ki3 style = wu.c(layout, false);
                        // Frame setup runs in a fixed order. The hash, locals and modifier are
                        // read, then d0 is called, then k(nodeFactory) runs when S() is true or
                        // m0() otherwise. Last, style, locals, hash and modifier go through q26.
                        // The inner frame below repeats this order.
                        int resolvedHash = Long.hashCode(composer.T());
                        xh4 compositionLocalMap = composer.l();
                        // mainFrame is built from mainModifier, so the background and the key
                        // handler apply only to the outer frame.
                        ip3 mainFrame = xh3.Q(composer, mainModifier);
                        composer.d0();
                        // inserting is read once for the outer frame; the inner frame calls S()
                        // directly.
                        boolean inserting = composer.S();
                        mp2 nodeFactory = sp2.e0;
                        if (inserting) {
                            composer.k(nodeFactory);
                        } else {
                            composer.m0();
                        }
                        // The q26 setters are named once here and reused for the inner frame, so
                        // both frames apply them in the same order.
                        Function2 setPolicy = m6.F;
                        q26.f(setPolicy, composer, style);
                        Function2 setLocals = m6.E;
                        q26.f(setLocals, composer, compositionLocalMap);
                        // resolvedHash comes from Long.hashCode of composer.T() and is boxed here
                        // for q26.f.
                        Integer hash = resolvedHash;
                        Function2 setHash = m6.G;
                        q26.f(setHash, composer, hash);
                        Function2 setCompositeHash = m6.H;
                        q26.e(composer, setCompositeHash);
                        Function2 setModifier = m6.D;
                        q26.f(setModifier, composer, mainFrame);
                        g66 titleState = this.titleState;
                        // A blank or whitespace-only title takes the else branch; the value is
                        // read a second time for TitleBar.
                        if (!StringsKt.isBlank((String) titleState.getValue())) {
                            // Each branch calls a0 with its own constant key, and the one p(false)
                            // after the if/else pairs with whichever branch ran.
                            composer.a0(1083389950);
                            TitleBarKt.TitleBar(0, composer, (String) titleState.getValue());
                        } else {
                            composer.a0(-774623008);
                        }
                        composer.p(false);
                        // The inner frame uses fillModifier alone with the same layout, so it gets
                        // neither the key handler nor the background.
                        ki3 innerStyle = wu.c(layout, false);
                        int innerHash = Long.hashCode(composer.T());
                        xh4 innerLocals = composer.l();
                        ip3 modifier = xh3.Q(composer, fillModifier);
                        composer.d0();
                        if (composer.S()) {
                            composer.k(nodeFactory);
                        } else {
                            composer.m0();
                        }
                        q26.f(setPolicy, composer, innerStyle);
                        q26.f(setLocals, composer, innerLocals);
                        // Here r64.u receives innerHash with setHash and setCompositeHash, where
                        // the outer frame made separate q26 calls.
                        r64.u(innerHash, composer, setHash, composer, setCompositeHash);
                        q26.f(setModifier, composer, modifier);
                        g66 resumeState = this.resumeState;
                        // l2 is read once here; the shell branch reads resumeState again for
                        // resumeValue.
                        Long l2 = (Long) resumeState.getValue();
                        CacheItem channel = this.channel;
                        boolean tvMode = this.tvMode;
                        boolean splitLayout = this.splitLayout;
                        HomeViewModel viewModel = this.viewModel;
                        ViewState navigator = this.navigator;
                        g66 readyState = this.readyState;
                        // Branch order sets priority. Example: channel set, busy true, tvMode
                        // true, splitLayout false shows the overlay; the same with tvMode false
                        // falls through to the resume checks.
                        if (channel != null && (!(Boolean) busyState.getValue() || tvMode && !splitLayout)) {
                            composer.a0(1580851592);
                            // The overlay gets the inverse of readyState: true while readiness is
                            // false.
                            boolean notReady = !(Boolean) readyState.getValue();
                            BridgeServer bridge = this.bridge;
                            // The three h calls are joined with | so each one runs; a change to
                            // any of bridge, viewModel or navigator rebuilds the handler.
                            boolean changedHandlers = composer.h(bridge) | composer.h(viewModel) | composer.h(navigator);
                            Object channelAction = composer.O();
                            if (changedHandlers || channelAction == mediaTypeRegistry) {
                                channelAction = new ChannelActionHandler(bridge, viewModel, navigator, 8);
                                composer.j0(channelAction);
                            }
                            // The overlay's handler is cast to SuspendFunction2, unlike the setup
                            // handlers, which are CoroutineResumer or ActionHandler.
                            OverlayScreensKt.ChannelOverlay((SuspendFunction2) channelAction, notReady, composer, 48, 0);
                            composer.p(false);
                        } else if (l2 != null && showPlayer) {
                            if (this.setupMode) {
                                composer.a0(1575036692);
                                // The result handler and the navigator action are rebuilt
                                // separately, each with its own h(navigator) check and O() call.
                                boolean changedNavigator = composer.h(navigator);
                                Object resultHandler = composer.O();
                                if (changedNavigator || resultHandler == mediaTypeRegistry) {
                                    // Mode 0 of LongEventHandler belongs to the setupMode flow;
                                    // the other branches use modes 1, 2 and 3.
                                    resultHandler = new LongEventHandler(navigator, 0);
                                    composer.j0(resultHandler);
                                }
                                CoroutineResumer coroutineResumer = (CoroutineResumer) resultHandler;
                                boolean changedNavigator2 = composer.h(navigator);
                                Object navigatorAction = composer.O();
                                if (changedNavigator2 || navigatorAction == mediaTypeRegistry) {
                                    navigatorAction = new NavigatorAction(navigator, 0);
                                    composer.j0(navigatorAction);
                                }
                                // Within this branch, setupMode takes precedence whatever l2,
                                // profileReady or tvMode hold.
                                SetupComponents.SetupFlow(false, coroutineResumer, (ActionHandler) navigatorAction,
                                        fillModifier, composer, 3078);
                                composer.p(false);
                            } else if (l2 < 0L) {
                                composer.a0(1575051566);
                                boolean changedNavigator = composer.h(navigator);
                                Object resultHandler = composer.O();
                                if (changedNavigator || resultHandler == mediaTypeRegistry) {
                                    resultHandler = new LongEventHandler(navigator, 1);
                                    composer.j0(resultHandler);
                                }
                                CoroutineResumer coroutineResumer = (CoroutineResumer) resultHandler;
                                Object emptyAction = composer.O();
                                // EmptyAction has no key, so it is built only when O() returns the
                                // Empty marker and never because an input changed.
                                if (emptyAction == mediaTypeRegistry) {
                                    emptyAction = new EmptyAction(11);
                                    composer.j0(emptyAction);
                                }
                                // Unlike the setupMode branch, this flow starts with true and gets
                                // an EmptyAction in place of a NavigatorAction.
                                SetupComponents.SetupFlow(true, coroutineResumer, (ActionHandler) emptyAction,
                                        fillModifier, composer, 3462);
                                composer.p(false);
                            } else if (!profileReady) {
                                composer.a0(1575072879);
                                boolean changedNavigator = composer.h(navigator);
                                Object resultHandler = composer.O();
                                if (changedNavigator || resultHandler == mediaTypeRegistry) {
                                    resultHandler = new LongEventHandler(navigator, 2);
                                    composer.j0(resultHandler);
                                }
                                CoroutineResumer coroutineResumer3 = (CoroutineResumer) resultHandler;
                                Object emptyAction = composer.O();
                                if (emptyAction == mediaTypeRegistry) {
                                    emptyAction = new EmptyAction(12);
                                    composer.j0(emptyAction);
                                }
                                SetupComponents.SetupFlow(false, coroutineResumer3, (ActionHandler) emptyAction,
                                        fillModifier, composer, 3462);
                                composer.p(false);
                            } else if (tvMode && !splitLayout) {
                                // TV without split layout gets TvSetupScreen, with
                                // LongEventHandler mode 3 and NavigatorAction mode 1.
                                composer.a0(1575095781);
                                boolean changedNavigator = composer.h(navigator);
                                Object resultHandler = composer.O();
                                if (changedNavigator || resultHandler == mediaTypeRegistry) {
                                    resultHandler = new LongEventHandler(navigator, 3);
                                    composer.j0(resultHandler);
                                }
                                CoroutineResumer coroutineResumer5 = (CoroutineResumer) resultHandler;
                                boolean changedNavigator2 = composer.h(navigator);
                                Object navigatorAction = composer.O();
                                if (changedNavigator2 || navigatorAction == mediaTypeRegistry) {
                                    navigatorAction = new NavigatorAction(navigator, 1);
                                    composer.j0(navigatorAction);
                                }
                                OverlayScreensKt.TvSetupScreen(coroutineResumer5, (ActionHandler) navigatorAction,
                                        fillModifier, composer, 384);
                                composer.p(false);
                            } else if (showSettings) {
                                composer.a0(1575108681);
                                // sectionState and expandedState are cast to MainSection and Set;
                                // the other states are read the same way just before their
                                // handlers.
                                MainSection mainSection = (MainSection) sectionState.getValue();
                                Set someSet = (Set) expandedState.getValue();
                                boolean changedViewModel = composer.h(viewModel);
                                Object selectSection = composer.O();
                                // Each of the five view-model handlers is keyed only on viewModel
                                // and names its HomeViewModel method by name and JVM signature.
                                if (changedViewModel || selectSection == mediaTypeRegistry) {
                                    selectSection = new RemoteActionHandler(1, viewModel, HomeViewModel.class,
                                            "selectSection", "selectSection(Ltv/own/owntv/core/nav/MainSection;)V",
                                            0, 11);
                                    composer.j0(selectSection);
                                }
                                CoroutineResumer coroutineResumer7 = (CoroutineResumer) selectSection;
                                ThemeMode themeMode2 = (ThemeMode) themeState.getValue();
                                // uiZoomState and avatarState hold Numbers and are narrowed with
                                // intValue; activePlaylistState is read with longValue.
                                int intValue2 = ((Number) uiZoomState.getValue()).intValue();
                                boolean changedViewModel2 = composer.h(viewModel);
                                Object setUiZoom = composer.O();
                                if (changedViewModel2 || setUiZoom == mediaTypeRegistry) {
                                    setUiZoom = new RemoteActionHandler(1, viewModel, HomeViewModel.class,
                                            "setUiZoom", "setUiZoom(I)V", 0, 12);
                                    composer.j0(setUiZoom);
                                }
                                CoroutineResumer coroutineResumer9 = (CoroutineResumer) setUiZoom;
                                FontCustomization fontCustomization = (FontCustomization) fontState.getValue();
                                boolean changedViewModel3 = composer.h(viewModel);
                                Object setFont = composer.O();
                                if (changedViewModel3 || setFont == mediaTypeRegistry) {
                                    setFont = new RemoteActionHandler(1, viewModel, HomeViewModel.class,
                                            "setFontCustomization",
                                            "setFontCustomization(Ltv/own/owntv/core/theme/FontCustomization;)V",
                                            0, 13);
                                    composer.j0(setFont);
                                }
                                CoroutineResumer coroutineResumer11 = (CoroutineResumer) setFont;
                                int intValue3 = ((Number) avatarState.getValue()).intValue();
                                boolean changedViewModel4 = composer.h(viewModel);
                                Object setAvatar = composer.O();
                                if (changedViewModel4 || setAvatar == mediaTypeRegistry) {
                                    setAvatar = new RemoteActionHandler(1, viewModel, HomeViewModel.class,
                                            "setAvatar", "setAvatar(I)V", 0, 14);
                                    composer.j0(setAvatar);
                                }
                                CoroutineResumer coroutineResumer13 = (CoroutineResumer) setAvatar;
                                // Name, subtitle and playlists are handed over as read, with no
                                // handlers of their own; the active playlist id has one.
                                String str = (String) nameState.getValue();
                                String str2 = (String) subtitleState.getValue();
                                List list = (List) playlistsState.getValue();
                                long activePlaylistId2 = ((Number) activePlaylistState.getValue()).longValue();
                                boolean changedViewModel5 = composer.h(viewModel);
                                Object setActivePlaylist = composer.O();
                                if (changedViewModel5 || setActivePlaylist == mediaTypeRegistry) {
                                    setActivePlaylist = new RemoteActionHandler(1, viewModel, HomeViewModel.class,
                                            "setActivePlaylist", "setActivePlaylist(J)V", 0, 15);
                                    composer.j0(setActivePlaylist);
                                }
                                CoroutineResumer coroutineResumer15 = (CoroutineResumer) setActivePlaylist;
                                ShellState sortPreference = (ShellState) sortState.getValue();
                                boolean m18Value = (Boolean) flagState.getValue();
                                // Given the earlier branches, l2 was zero or more when this branch
                                // was chosen; resumeValue is a fresh read of the same state.
                                Long resumeValue = (Long) resumeState.getValue();
                                MainActivity activity = this.activity;
                                // The nav rail config comes from the activity's own state, not
                                // from a constructor field.
                                NavRailConfig homeNavRail = (NavRailConfig) activity.navRailConfig.getValue();
                                boolean changedActivity = composer.h(activity);
                                Object activityAction = composer.O();
                                if (changedActivity || activityAction == mediaTypeRegistry) {
                                    // ActivityAction modes 1 and 2 are rebuilt separately, each
                                    // keyed only on activity.
                                    activityAction = new ActivityAction(activity, 1);
                                    composer.j0(activityAction);
                                }
                                ActionHandler actionHandler4 = (ActionHandler) activityAction;
                                // Same inversion as notReady in the overlay branch.
                                boolean boolValue3 = !(Boolean) readyState.getValue();
                                boolean changedActivity2 = composer.h(activity);
                                Object activityAction2 = composer.O();
                                if (changedActivity2 || activityAction2 == mediaTypeRegistry) {
                                    activityAction2 = new ActivityAction(activity, 2);
                                    composer.j0(activityAction2);
                                }
                                ActionHandler actionHandler6 = (ActionHandler) activityAction2;
                                // TaskRunner is rebuilt when either activity or navigator changes.
                                boolean changedTask = composer.h(activity) | composer.h(navigator);
                                Object taskRunner = composer.O();
                                if (changedTask || taskRunner == mediaTypeRegistry) {
                                    taskRunner = new TaskRunner(11, activity, navigator);
                                    composer.j0(taskRunner);
                                }
                                // Each value is followed by the handler that changes it where one
                                // exists; themeMode and the display values have none.
                                ShellScreen.render(mainSection, someSet, coroutineResumer7, themeMode2,
                                        intValue2, coroutineResumer9, fontCustomization, coroutineResumer11,
                                        intValue3, coroutineResumer13, str, str2, list, activePlaylistId2,
                                        coroutineResumer15, sortPreference, m18Value, resumeValue, homeNavRail,
                                        actionHandler4, boolValue3, actionHandler6, (ActionHandler) taskRunner, fillModifier,
                                        composer, 0);
                                composer.p(false);
                            } else {
                                // showSettings false here calls only a0 and p(false), so nothing
                                // is drawn.
                                composer.a0(1575191424);
                                composer.p(false);
                            }
                        } else {
                            // No channel overlay and no resume value, or showPlayer false: only a0
                            // and p(false) run, and nothing is drawn.
                            composer.a0(1575030848);
                            composer.p(false);
                        }
                        // One p(true) for each of the two frames begun with d0 above.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        // R returned false: nothing is built or read on this pass beyond U().
                        composer.U();
                    }
                    // Unit is returned whether or not the body ran.
                    return unit;
                }

            default:
                {
                    ty1 composer = (ty1) obj;
                    int intValue = (Integer) obj2;
                    // Same composer.R test as kind 0, on the same bits of intValue.
                    if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                        // The copy passes activity after showSettings, which selects the
                        // constructor that sets kind 0; with activity first the copy would be kind
                        // 1 again.
                        MainActivity activity = this.activity;
                        // Kind 1 builds a fresh kind-0 copy of its own fields on each pass. It
                        // wraps the copy in w20.T under a fixed key and hands it to CompositionLocalProvider together
                        // with activity.localProvider's value.
                        CompositionLocalKt.CompositionLocalProvider((ProvidedValue) activity.localProvider.getValue(),
                                w20.T(751708200,
                                        new SettingsScreenContent(dragState, densityConverter, uiZoomState,
                                                sessionState, titleState, channel, tvMode, splitLayout, bridge,
                                                viewModel, navigator, showPlayer, setupMode, profileReady,
                                                showSettings, activity, resumeState, busyState, readyState,
                                                sectionState, expandedState, themeState, fontState, avatarState,
                                                nameState, subtitleState, playlistsState, activePlaylistState,
                                                sortState, flagState), composer),
                                composer, 56);
                    } else {
                        // R returned false: only U() runs, and neither the provider nor the copy
                        // is made.
                        composer.U();
                    }
                    return unit;
                }
        }
    }
}
