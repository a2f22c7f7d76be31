package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A player model job started by the engine listener. Kind 1 (playback ended): the session's end
 * is published on endedFlow (no reader: no file shows the next episode starting at the end; the HUD's next-episode prompt starts it, PlayerSession), buffering and loading stop.
 */
public final class PlayerJob extends ud6 implements SuspendFunction2 {
    public final int kind;
    public final PlayerViewModel viewModel;

    public PlayerJob(int kind, PlayerViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Continuation t(Continuation completion, Object value) {
        return new PlayerJob(kind, viewModel, completion);
    }

    @Override
    public Object o(Object value, Object completion) {
        return ((PlayerJob) t((Continuation) completion, value)).v(Unit.INSTANCE);
    }

    @Override
    public Object v(Object result) {
        PlayerViewModel model = viewModel;
        if (kind == 1 && model.active) {
            model.bufferingFlow.setValue(Boolean.FALSE);
            model.loadingFlow.setValue(Boolean.FALSE);
            model.endedFlow.setValue(model.sessionId);
        }
        return Unit.INSTANCE;
    }
}
