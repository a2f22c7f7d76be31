/*
 * Runnable whose action is chosen by kind. Kind 0 does nothing; kind 1 logs a WorkSpec and
 * schedules it through a DelayedWorkRunner's scheduler; kind 2 passes context to a Consumer held
 * in payload; any other kind delivers a TaskItem payload to a TaskTarget context.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

public final class DeferredTask implements Runnable {
    public final Object context;
    public final Object payload;
    public final int kind;

    /**
     * Stores obj as payload and obj2 as context, so callers must pass them in the order that their
     * kind's casts in run expect.
     */
    public DeferredTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.context = obj2;
    }

    public DeferredTask(DelayedWorkRunner delayedWorkRunner, WorkSpec workSpec) {
        this.kind = 1;
        this.context = delayedWorkRunner;
        this.payload = workSpec;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                Logger.get().debug(DelayedWorkRunner.TAG, "Scheduling work " + ((WorkSpec) this.payload).id);
                ((DelayedWorkRunner) this.context).scheduler.schedule((WorkSpec) this.payload);
                break;
            case 2:
                ((Consumer) this.payload).accept(this.context);
                return;
            default:
                ((TaskTarget) this.context).deliver((TaskItem) this.payload);
                return;
        }
    }
}
