package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import tv.own.owntv.core.nav.MainSection;

import unnamed.CacheRequest;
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

    public static void area(ComponentActivity activity, MainSection shown, CoroutineResumer onSectionSelected, ty1 c) {
        LiveEngine engine = ShellModels.live(activity);
        HomeViewModel2 home = ShellModels.home(activity);
        State<?> channels = SnapshotStateKt.collectAsState(ShellModels.liveChannels(activity), Collections.emptyList(),
                EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0);
        State<?> tuned = SnapshotStateKt.collectAsState(engine.currentChannel, null, ty1.unwrap(c), 0, 1);
        List<?> visible = (List<?>) channels.getValue();
        for (Object item : visible) {
            CacheRequest channel = (CacheRequest) item;
            c.startMovableGroup(4000, channel.id);
            ShellScreen.button(c, channel.name, engine.isActiveChannel(channel), () -> {
                ShellModels.pick(activity, shown, onSectionSelected, () -> new ChannelSelectAction(engine, home,
                        ShellModels.flag(activity), ShellModels.section(activity), ShellModels.playerMode(activity), 0)
                        .invoke(channel, visible));
                return Unit.INSTANCE;
            });
            c.endMovableGroup();
        }
        if (tuned.getValue() != null) {
            c.startReplaceGroup(4001);
            // The channel's video, the area's width (the overlay paints its own part black), handed to the live player, while
            // no player mode shows it elsewhere (the mini player has its own, the audio-only player none: LivePlayer).
            c.startReplaceGroup(4002);
            if (ShellModels.playerMode(activity).getValue() == PlayerMode.NONE) {
                VideoFrame.view(c, ShellStyle.video(), null, null, view -> {
                    engine.playerController.setVideoView(view);
                    return Unit.INSTANCE;
                }, view -> {
                    if (engine.playerController.videoView == view) {
                        engine.playerController.setVideoView(null);
                    }
                    return Unit.INSTANCE;
                });
            }
            c.endReplaceGroup();
            ComposeUiHelper.PlayerOverlay(engine.playerController, ip3.of(Modifier.Companion), false, false, c, 0, 12);
            c.endReplaceGroup();
        }
    }
}
