/*
 * Flow that collects an upstream flow and routes each upstream value through a FlowStepper built
 * from the downstream collector and a suspend function. Its result follows the coroutine
 * convention: the suspension marker is passed back when upstream collection suspends, and Unit is
 * returned otherwise.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorWrapper implements Flow {
    public final int mode;
    public final SuspendFunction2 collector;
    public final Flow source;

    public CollectorWrapper(Flow flow, SuspendFunction2 suspendFunction2, int mode) {
        this.mode = mode;
        this.source = flow;
        this.collector = suspendFunction2;
    }

    @Override
    public final Object collect(FlowCollector emitter, Continuation continuation) {
        // Mode 0 builds the stepper with variant 0; any other mode, not only 1, builds it with
        // variant 1. For example, mode 5 behaves exactly like mode 1.
        switch (this.mode) {
            case 0:
                Object collected = this.source.collect(new FlowStepper(emitter, this.collector, 0), continuation);
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object unit = Unit.INSTANCE;
                if (collected == suspended) {
                    return collected;
                }
                return unit;
            default:
                Object otherCollected = this.source.collect(new FlowStepper(emitter, this.collector, 1), continuation);
                Object otherSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object otherUnit = Unit.INSTANCE;
                if (otherCollected == otherSuspended) {
                    return otherCollected;
                }
                return otherUnit;
        }
    }
}
