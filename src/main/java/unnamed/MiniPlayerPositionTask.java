package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tv.own.owntv.core.player.MiniPlayerPosition;

/** TaskRunner kind 14's block (kind 22): stores the picked position on the view model. Plainest form. */
public final class MiniPlayerPositionTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MiniPlayerViewModel viewModel;
    public final MiniPlayerPosition position;

    public MiniPlayerPositionTask(MiniPlayerViewModel viewModel, MiniPlayerPosition position, Continuation<?> completion, int kind) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.miniPlayerPosition.setValue(position);
        return Unit.INSTANCE;
    }
}
