package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * LaunchedEffect block (R8-merged) of ComposeUiHelper.PlayerHud's track popovers: refreshes the
 * popover's track list from the player while it is open (kind 0 the audio tracks, kind 1 the subtitle
 * tracks). Its plainest form; other kinds are shown by no file.
 */
public final class mp4 extends HudEffect {
    public final PlayerController player;
    public final zw3 tracks;
    public final int kind;

    public mp4(PlayerController player, zw3 tracks, Continuation continuation, int kind) {
        super(continuation);
        this.player = player;
        this.tracks = tracks;
        this.kind = kind;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new mp4(player, tracks, continuation, kind);
    }

    @Override
    protected long start() {
        switch (kind) {
            case 0:
                follow(player.getAudioTracks());
                break;
            case 1:
                follow(player.getSubtitleTracks());
                break;
            default:
                throw new IllegalStateException("mp4 kind " + kind + " is not filled");
        }
        return -1L;
    }

    /** The list follows the player's tracks (they come once the stream has loaded) until the popover closes (its effect's scope ends). */
    private void follow(StateFlow flow) {
        FlowKt.launchIn(FlowKt.onEach(flow, (value, continuation) -> {
            tracks.setValue(value);
            return Unit.INSTANCE;
        }), CoroutineScopeKt.CoroutineScope(getContext()));
    }
}
