package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * A player model task started by the engine listener for one session. Kind 3 (video size known):
 * after the size settles (300 ms), while the session is still the same, the height the stream
 * plays at becomes the auto-quality height and the video info and aspect are published again.
 */
public final class PlayerTask extends ud6 implements SuspendFunction2 {
    public final int sessionId;
    public final PlayerViewModel viewModel;
    public final int kind;
    private int label;

    public PlayerTask(int sessionId, PlayerViewModel viewModel, Continuation completion, int kind) {
        super(2, completion);
        this.sessionId = sessionId;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Continuation t(Continuation completion, Object value) {
        return new PlayerTask(sessionId, viewModel, completion, kind);
    }

    @Override
    public Object o(Object value, Object completion) {
        return ((PlayerTask) t((Continuation) completion, value)).v(Unit.INSTANCE);
    }

    @Override
    public Object v(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label == 0) {
            label = 1;
            if (DelayKt.delay(300L, this) == suspended) {
                return suspended;
            }
        }
        PlayerViewModel model = viewModel;
        if (model.sessionId != sessionId || !model.active) {
            return Unit.INSTANCE;
        }
        if (kind == 3 && model.lastVideoHeight > 0) {
            if (model.autoResolve) {
                model.resolvedHeight = model.lastVideoHeight;
            }
            model.refreshVideoInfo();
            model.syncAspect();
        }
        return Unit.INSTANCE;
    }
}
