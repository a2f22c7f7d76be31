package unnamed;

import kotlin.coroutines.Continuation;
import tv.own.owntv.player.LivePreviewEngine;

/**
 * LaunchedEffect block (R8-merged, kind 2) of ComposeUiHelper.PlayerOverlay, keyed on the engine and
 * the buffering flag: while the stream buffers, the engine's info overlay shows (and its hide timer
 * restarts). Its plainest form; other kinds are shown by no file.
 */
public final class jk extends HudEffect {
    public final LivePreviewEngine engine;
    public final boolean isBuffering;
    public final int kind;

    public jk(LivePreviewEngine engine, boolean isBuffering, Continuation continuation, int kind) {
        super(continuation);
        this.engine = engine;
        this.isBuffering = isBuffering;
        this.kind = kind;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new jk(engine, isBuffering, continuation, kind);
    }

    @Override
    protected long start() {
        if (kind != 2) {
            throw new IllegalStateException("jk kind " + kind + " is not filled");
        }
        if (isBuffering) {
            engine.refreshOverlay();
        }
        return -1L;
    }
}
