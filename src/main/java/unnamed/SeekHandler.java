package unnamed;

import kotlin.Unit;

/**
 * The seek bar's callback in the player overlay (kind 0, the only one shown): seeks the player to
 * the position (ms) the bar reports. Its body is the plainest form its callers show.
 */
public final class SeekHandler implements CoroutineResumer {
    public final MediaPlayer player;
    public final int kind;

    public SeekHandler(MediaPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object positionMs) {
        player.seekTo(((Number) positionMs).longValue());
        return Unit.INSTANCE;
    }
}
