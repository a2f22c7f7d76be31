package tv.own.owntv.features.shell;

import android.content.Context;
import android.view.KeyEvent;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import show.madar.owntv.R;
import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.player.HudDialog;
import tv.own.owntv.player.ZoomMode;

import unnamed.ActionHandler;
import unnamed.CacheRequest;
import unnamed.CoroutineResumer;
import unnamed.Effects;
import unnamed.HudUi;
import unnamed.LiveEngine;
import unnamed.PlayerActionCallback;
import unnamed.PlayerController;
import unnamed.PlayerOverlay2;
import unnamed.PlayerViewModel;
import unnamed.ShellStyle;
import unnamed.SnapshotStates;
import unnamed.ap4;
import unnamed.as1;
import unnamed.cp4;
import unnamed.mu;
import unnamed.ty1;
import unnamed.yk1;
import unnamed.zw3;

/**
 * Live TV's player as the shell's player modes show it (job 5). FULLSCREEN (a channel pick's, ChannelSelectAction and
 * LiveTvEntryAction): the tuned channel's picture fills the window with the first commit's overlay PlayerOverlay2 at its
 * foot, over a PlayerController that follows the live player (the overlay's MediaPlayer: its previous and next zap through
 * the live engine's zap list), and the remote's keys go to it through PlayerActionCallback; BACK leaves it through
 * BackPressHandler. MINI (the overlay's mini tool, MiniPlayerAction) and AUDIO (its audio-only tool and the AUDIO_PLAYER
 * shortcut, AudioModeAction) show in the rail below the sections: the mini player the picture and the channel's button,
 * the audio player the button alone (the sound plays on with no picture); the button returns to FULLSCREEN
 * (FullscreenPlayerAction 0), and the MINI_PLAYER shortcut focuses it (FullscreenPlayerAction 1).
 */
public final class LivePlayer {
    private LivePlayer() {
    }

    /** Whether the full-screen player is shown: FULLSCREEN with a channel tuned. */
    static boolean fullscreen(ComponentActivity activity, ty1 c) {
        State<?> tuned = SnapshotStateKt.collectAsState(ShellModels.live(activity).currentChannel, null, ty1.unwrap(c), 0, 1);
        return tuned.getValue() != null && ShellModels.playerMode(activity).getValue() == PlayerMode.FULLSCREEN;
    }

    /**
     * Leaves the full-screen player, the channel playing on in Live TV's area. A guess: no file shows the action that
     * RemoteShortcutHandler, SectionChangeAction and BackPressHandler run to leave FULLSCREEN; it returns to no player shown.
     */
    static ActionHandler leave(ComponentActivity activity) {
        zw3 mode = ShellModels.playerMode(activity);
        return ShellScreen.action(() -> {
            if (mode.getValue() == PlayerMode.FULLSCREEN) {
                mode.setValue(PlayerMode.NONE);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * BACK (the remote's and the BACK shortcut's): in FULLSCREEN it leaves the player. Its other states are the shell's
     * (ShellLayer and three closed panels, which no built screen opens) and the section's focus, which no built control takes.
     */
    static BackPressHandler back(ComponentActivity activity) {
        Model model = model(activity);
        return new BackPressHandler(leave(activity), ShellModels.playerMode(activity), model.drawer, model.info, model.sidebar,
                model.layer, model.sectionFocus);
    }

    /** The overlay's mini tool: MINI, its button focused. */
    static ActionHandler mini(ComponentActivity activity) {
        Model model = model(activity);
        return new MiniPlayerAction(new LayerSetAction(model.layer, 0), ShellModels.playerMode(activity), ShellModels.flag(activity),
                model.miniFocus);
    }

    /** The overlay's audio-only tool and the AUDIO_PLAYER shortcut: AUDIO on the live player (its channel tuned), its button focused. */
    static ActionHandler audio(ComponentActivity activity) {
        Model model = model(activity);
        LiveEngine engine = ShellModels.live(activity);
        zw3 live = SnapshotStates.mutableStateOf(engine.currentChannel.getValue() != null);
        return new AudioModeAction(engine, VodArea.controller(activity), live, ShellModels.playerMode(activity),
                ShellModels.flag(activity), model.audioFocus);
    }

    /** The MINI_PLAYER shortcut: focuses the mini or the audio player's button. */
    static ActionHandler focus(ComponentActivity activity) {
        Model model = model(activity);
        return new FullscreenPlayerAction(ShellModels.playerMode(activity), model.miniFocus, model.audioFocus);
    }

    /** The overlay's MediaPlayer: the controller, following the live player now open. */
    static PlayerController controller(ComponentActivity activity, ty1 c) {
        LiveEngine engine = ShellModels.live(activity);
        // Each open (a new or rebuilt player, a stop) changes the live state: the controller follows it.
        SnapshotStateKt.collectAsState(engine.playerController.stateLive, null, ty1.unwrap(c), 0, 1).getValue();
        Model model = model(activity);
        yk1 exo = engine.playerController.exoPlayer;
        if (exo != model.attached) {
            model.attached = exo;
            model.controller.attach(exo, engine.playerController.currentUrl, true);
        }
        return model.controller;
    }

    /** The live engine's video view (VideoFrame), handed to its player while shown and taken back when it goes. */
    static void videoView(ty1 c, Modifier size, ZoomMode mode, PlayerViewModel.VideoInfo video, LiveEngine engine) {
        VideoFrame.handedTo(c, size, mode, video, () -> engine.playerController.videoView, engine.playerController::setVideoView);
    }

    /** The full-screen player over {@code root} (the shell root's modifier, with its keys). */
    static void screen(ComponentActivity activity, Modifier root, ty1 c) {
        Context context = activity;
        LiveEngine engine = ShellModels.live(activity);
        Model model = model(activity);
        PlayerController player = controller(activity, c);
        State<?> zoom = SnapshotStateKt.collectAsState(player.D(), null, ty1.unwrap(c), 0, 1);
        State<?> size = SnapshotStateKt.collectAsState(player.H(), null, ty1.unwrap(c), 0, 1);
        State<?> aspect = SnapshotStateKt.collectAsState(player.h(), null, ty1.unwrap(c), 0, 1);
        State<?> position = SnapshotStateKt.collectAsState(player.getPosition(), null, ty1.unwrap(c), 0, 1);
        State<?> duration = SnapshotStateKt.collectAsState(player.getDuration(), null, ty1.unwrap(c), 0, 1);
        State<?> volume = SnapshotStateKt.collectAsState(player.d(), null, ty1.unwrap(c), 0, 1);
        State<?> speed = SnapshotStateKt.collectAsState(player.g(), null, ty1.unwrap(c), 0, 1);
        State<?> audio = SnapshotStateKt.collectAsState(player.getAudioTracks(), null, ty1.unwrap(c), 0, 1);
        State<?> subtitles = SnapshotStateKt.collectAsState(player.getSubtitleTracks(), null, ty1.unwrap(c), 0, 1);
        State<?> edge = SnapshotStateKt.collectAsState(engine.atLiveEdge, null, ty1.unwrap(c), 0, 1);
        HudDialog dialog = (HudDialog) model.dialog.getValue();
        // The tools take the focus when the player shows, and again once a popover closes (its button, which had it, is gone).
        as1 tools = (as1) SetupComponents.remember(c, as1::new);
        Effects.launched(new Object[] {tools, dialog}, dialog == HudDialog.NONE ? LivePlayerStyle.takeFocus(tools.requester, (androidx.compose.ui.focus.FocusManager) c.j(androidx.compose.ui.platform.CompositionLocalsKt.getLocalFocusManager()))
                : (Function2<Object, Object, Object>) (scope, k) -> Unit.INSTANCE, c);
        BackPressHandler back = back(activity);
        mu.a(true, back, c, 0, 0);
        // The overlay's tools: 8 aspect, 9 volume, 10 speed, 11 subtitles, 12 audio (ResumerAction) open the player HUD's
        // popover of that name (a guess by the names: no file shows what the tool number opens).
        CoroutineResumer onTool = new CoroutineResumer() {
            @Override
            public Object invoke(Object tool) {
                int n = ((Number) tool).intValue();
                model.dialog.setValue(n == 8 ? HudDialog.ZOOM : n == 9 ? HudDialog.VOLUME : n == 10 ? HudDialog.SPEED
                        : n == 11 ? HudDialog.SUBS : n == 12 ? HudDialog.AUDIO : HudDialog.NONE);
                return Unit.INSTANCE;
            }
        };
        // The speed as the HUD's speed popover labels it (a live stream's speed drifts a little about the chosen one).
        double rate = speed.getValue() == null ? 1.0 : Math.round(((Number) speed.getValue()).doubleValue() * 100.0) / 100.0;
        String speedLabel = rate == 1.0 ? context.getString(R.string.player_speed_normal_short)
                : String.format(Locale.ROOT, "%sx", rate == Math.rint(rate) ? String.valueOf((long) rate) : String.valueOf(rate));
        // At the live edge the overlay's top row is the counter; off it (catch-up, timeshift) the seek row over SeekHandler.
        // Its favourite tool makes the tuned channel a favourite of the profile or no longer one, as the content menu's entry
        // does (ItemMenu; the first commit's live favourite toggle, TuneSuspendLambda 0, is out of the build).
        // Its tools that no built code gives a handler for are left out (null): the channel list row and its mute tool
        // (number entry's), share, catch-up, engine switch, info and report.
        CacheRequest tuned = (CacheRequest) SnapshotStateKt.collectAsState(engine.currentChannel, null, ty1.unwrap(c), 0, 1).getValue();
        java.util.Set<Long> favourites = ItemMenu.favourites(activity, tv.own.owntv.core.model.MediaType.LIVE, c);
        boolean favourite = tuned != null && favourites.contains(tuned.id);
        ActionHandler onFavorite = tuned == null ? null
                : ShellScreen.action(() -> ItemMenu.toggleFavourite(activity, tv.own.owntv.core.model.MediaType.LIVE, tuned.id));
        PlayerOverlay2 overlay = new PlayerOverlay2(null, !Boolean.FALSE.equals(edge.getValue()), number(duration),
                null, Collections.emptyList(), number(position), player, zw3.of(position), zw3.of(duration), null,
                (int) number(volume), onTool, speedLabel, size(subtitles), size(audio), onFavorite, favourite, null, null, null, null,
                null, null, (ZoomMode) zoom.getValue(), mini(activity), audio(activity), null, false, null);
        Modifier keys = KeyInputModifierKt.onKeyEvent(Modifier.Companion, (kotlin.jvm.functions.Function1) event -> keys(player,
                dialog == HudDialog.NONE ? back : null, (androidx.compose.ui.input.key.KeyEvent) event));
        BoxKt.Box(LivePlayerStyle.screen(root).then(keys), Alignment.Companion.getTopStart(), false,
                (Function3<BoxScope, Composer, Integer, Unit>) (box, bc, bchanged) -> {
                    ty1 b = ty1.of(bc);
                    videoView(b, box.matchParentSize(Modifier.Companion), (ZoomMode) zoom.getValue(),
                            video((String) size.getValue(), (Float) aspect.getValue()), engine);
                    // The live overlay over the picture, as in the area (ComposeUiHelper.PlayerOverlay: the status line while
                    // loading, a failed open's PlayerFailureReason text).
                    unnamed.ComposeUiHelper.PlayerOverlay(engine.playerController, unnamed.ip3.of(Modifier.Companion), false, false, b, 0, 12);
                    ColumnKt.Column(LivePlayerStyle.overlay(box, tools.requester), ShellStyle.spacing(), Alignment.Companion.getStart(),
                            (Function3<ColumnScope, Composer, Integer, Unit>) (column, cc, cchanged) -> {
                                overlay.invoke(column, ty1.of(cc), 0);
                                return Unit.INSTANCE;
                            }, b, 0, 0);
                    b.startReplaceGroup(4301);
                    if (dialog != HudDialog.NONE) {
                        ColumnKt.Column(LivePlayerStyle.popover(box), ShellStyle.spacing(), Alignment.Companion.getEnd(),
                                (Function3<ColumnScope, Composer, Integer, Unit>) (column, pc, pchanged) -> {
                                    popover(context, player, model.dialog, dialog, ty1.of(pc));
                                    return Unit.INSTANCE;
                                }, b, 0, 0);
                    }
                    b.endReplaceGroup();
                    return Unit.INSTANCE;
                }, c, 0, 0);
    }

    /** The open tool's popover: the player HUD's, acting on the live player's controller, closing after a choice. */
    private static void popover(Context context, PlayerController player, zw3 dialogState, HudDialog dialog, ty1 c) {
        ActionHandler dismiss = ShellScreen.action(() -> {
            dialogState.setValue(HudDialog.NONE);
            return Unit.INSTANCE;
        });
        c.startReplaceGroup(4310 + dialog.ordinal());
        switch (dialog) {
            case ZOOM:
                ap4.h((ZoomMode) player.D().getValue(), new cp4(player, dialogState, 1), dismiss, c, 384);
                break;
            case SPEED:
                ap4.c(((Number) player.g().getValue()).doubleValue(), new cp4(player, dialogState, 0), dismiss, c, 384);
                break;
            case VOLUME:
                ap4.g(player, dismiss, c, 0);
                break;
            case AUDIO:
                ap4.f(context.getString(R.string.player_audio_track), player.o(), new cp4(player, dialogState, 3), null, dismiss,
                        null, null, false, null, null, null, null, c, 0, 0);
                break;
            case SUBS:
                ap4.f(context.getString(R.string.player_subtitles), player.V(), new cp4(player, dialogState, 4),
                        ShellScreen.action(() -> {
                            player.disableSubtitles();
                            dialogState.setValue(HudDialog.NONE);
                            return Unit.INSTANCE;
                        }), dismiss, null, null, false, null, null, null, null, c, 0, 0);
                break;
            default:
                break;
        }
        c.endReplaceGroup();
    }

    /**
     * The remote's keys on the full-screen player (key down), through PlayerActionCallback: channel up and down the next
     * and previous channel, play/pause, the zoom key the next zoom mode. Its other actions (volume, audio sync, info) have
     * no key that a file names; the volume keys stay the system's. BACK (its release) goes to {@code back} while no popover
     * is open (a focused tool would otherwise hand its focus back to the overlay).
     */
    private static boolean keys(PlayerController player, BackPressHandler back, androidx.compose.ui.input.key.KeyEvent event) {
        KeyEvent key = event.getNativeKeyEvent();
        if (key.getKeyCode() == KeyEvent.KEYCODE_BACK && back != null) {
            if (key.getAction() == KeyEvent.ACTION_UP) {
                back.onBack();
            }
            return true;
        }
        if (key.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int action;
        switch (key.getKeyCode()) {
            case KeyEvent.KEYCODE_CHANNEL_UP:
                action = 4;
                break;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                action = 2;
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                action = 0;
                break;
            case KeyEvent.KEYCODE_TV_ZOOM_MODE:
                action = 13;
                break;
            default:
                return false;
        }
        new PlayerActionCallback(player, action).invoke();
        return true;
    }

    /**
     * The mini or the audio player, in the rail below the sections: in MINI the channel's picture and its button, in AUDIO
     * the button alone; the button returns to FULLSCREEN.
     */
    static void docked(ComponentActivity activity, ty1 c) {
        LiveEngine engine = ShellModels.live(activity);
        State<?> tuned = SnapshotStateKt.collectAsState(engine.currentChannel, null, ty1.unwrap(c), 0, 1);
        Object mode = ShellModels.playerMode(activity).getValue();
        c.startReplaceGroup(4320);
        if (tuned.getValue() != null && (mode == PlayerMode.MINI || mode == PlayerMode.AUDIO)) {
            Model model = model(activity);
            controller(activity, c);
            c.startReplaceGroup(4321);
            if (mode == PlayerMode.MINI) {
                videoView(c, LivePlayerStyle.mini(), null, null, engine);
            }
            c.endReplaceGroup();
            // The player's button takes the focus when it shows (MiniPlayerAction and AudioModeAction ask it before it is there).
            as1 focus = mode == PlayerMode.MINI ? model.miniFocus : model.audioFocus;
            Effects.launched(new Object[] {mode}, LivePlayerStyle.takeFocus(focus.requester, (androidx.compose.ui.focus.FocusManager) c.j(androidx.compose.ui.platform.CompositionLocalsKt.getLocalFocusManager())), c);
            String name = ((CacheRequest) tuned.getValue()).name;
            HudUi.button(c, mode == PlayerMode.AUDIO ? name + " \u00b7 " + activity.getString(R.string.player_tool_audio_only) : name,
                    new FullscreenPlayerAction(new LayerSetAction(model.layer, 1), ShellModels.flag(activity),
                            ShellModels.playerMode(activity)), false, focus);
        }
        c.endReplaceGroup();
    }

    private static long number(State<?> state) {
        return state.getValue() == null ? 0L : ((Number) state.getValue()).longValue();
    }

    private static int size(State<?> state) {
        return state.getValue() == null ? 0 : ((List<?>) state.getValue()).size();
    }

    /** The video size that the controller reports ("WxH" and its display aspect), for the picture's layout. */
    private static PlayerViewModel.VideoInfo video(String resolution, Float aspect) {
        int x = resolution == null ? -1 : resolution.indexOf('x');
        if (x <= 0) {
            return null;
        }
        int width = Integer.parseInt(resolution.substring(0, x));
        int height = Integer.parseInt(resolution.substring(x + 1));
        return new PlayerViewModel.VideoInfo(width, height, aspect == null ? 1f : aspect * height / width);
    }

    private static Model model(ComponentActivity activity) {
        return ShellModels.model(activity, Model.class, () -> new Model(ShellModels.live(activity)));
    }

    /**
     * The player's states, kept per activity: the controller that follows the live player (its previous and next zap), the
     * open popover, the shell states that BackPressHandler reads (the layer, which LayerSetAction sets, and three panels
     * that stay closed), and the focus targets of the mini and audio players and of the section.
     */
    public static final class Model extends ViewModel {
        final PlayerController controller = new PlayerController(0);
        Object attached;
        final zw3 dialog = SnapshotStates.mutableStateOf(HudDialog.NONE);
        final zw3 layer = SnapshotStates.mutableStateOf(ShellLayer.CONTENT);
        final zw3 drawer = SnapshotStates.mutableStateOf(Boolean.FALSE);
        final zw3 info = SnapshotStates.mutableStateOf(Boolean.FALSE);
        final zw3 sidebar = SnapshotStates.mutableStateOf(Boolean.FALSE);
        final as1 miniFocus = new as1();
        final as1 audioFocus = new as1();
        final as1 sectionFocus = new as1();

        Model(LiveEngine engine) {
            controller.onNext = () -> engine.zap(1);
            controller.onPrevious = () -> engine.zap(-1);
        }

        @Override
        protected void onCleared() {
            controller.attach(null, null, true);
        }
    }
}
