/*
 * Lambda body that receives a work queue or a task scope and enqueues a block. It passes the
 * session's size as the count, two Bindings built over the session, and a ComposedBlock wrapping
 * an InvokeBody made from the captured fields. taskKind picks the variant. Kinds 0 and 1 take a
 * MovieRepositoryImpl and a CoroutineResumer, and differ only in calling WorkQueue.enqueue or
 * TaskScope.enqueueDefault. Kind 2 takes a LiveEngine and an ActionHandler.
 */
package unnamed;

import kotlin.Unit;

public final class FlowCollectorTask implements CoroutineResumer {

    /**
     * Selects the branch in invoke: the first constructor fixes it at 2, and the second takes it
     * from the caller.
     */
    public final int taskKind;
    public final StreamSource session;
    public final as1 primary;
    public final as1 secondary;
    public final as1 tertiary;
    /**
     * Stored as the common supertype; invoke casts it back to MovieRepositoryImpl or LiveEngine by
     * taskKind, so a kind that does not match the source throws ClassCastException.
     */
    public final ScopedViewModel source;
    public final g66 dataA;
    /**
     * Holds either a CoroutineResumer or an ActionHandler, which invoke casts by taskKind in the
     * same way as source.
     */
    public final SharedHandle handler;
    public final g66 dataB;
    public final g66 dataC;
    public final g66 dataD;
    public final g66 dataE;
    public final zw3 stateA;
    public final zw3 stateB;
    public final zw3 stateC;
    /**
     * Always produces kind 2, the only branch that casts source to LiveEngine and handler to
     * ActionHandler.
     */
    public FlowCollectorTask(StreamSource session, as1 primary, as1 secondary, as1 tertiary, LiveEngine source, g66 dataA, ActionHandler handler, g66 dataB, g66 dataC, g66 dataD, g66 dataE, zw3 stateA, zw3 stateB, zw3 stateC) {
        taskKind = 2;
        this.session = session;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.source = source;
        this.dataA = dataA;
        this.handler = handler;
        this.dataB = dataB;
        this.dataC = dataC;
        this.dataD = dataD;
        this.dataE = dataE;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    /**
     * Meant for kinds 0 and 1; note that here stateA comes before dataE in the parameter list,
     * unlike in the other constructor.
     */
    public FlowCollectorTask(StreamSource session, as1 primary, as1 secondary, as1 tertiary, MovieRepositoryImpl source, CoroutineResumer handler, g66 dataA, g66 dataB, g66 dataC, g66 dataD, zw3 stateA, g66 dataE, zw3 stateB, zw3 stateC, int taskKind) {
        this.taskKind = taskKind;
        this.session = session;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.source = source;
        this.dataA = dataA;
        this.handler = handler;
        this.dataB = dataB;
        this.dataC = dataC;
        this.dataD = dataD;
        this.dataE = dataE;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke(Object value) {
        int taskKind = this.taskKind;
        Unit unit = Unit.INSTANCE;
        SharedHandle handler = this.handler;
        ScopedViewModel source = this.source;
        switch (taskKind) {
            case 0: {
                    MovieRepositoryImpl repo = (MovieRepositoryImpl)source;
                    CoroutineResumer resumer = (CoroutineResumer) handler;
                    WorkQueue queue = (WorkQueue)value;
                    // A null argument throws a NullPointerException here, before any binding is
                    // built.
                    queue.getClass();
                    StreamSource session = this.session;
                    // The size is read at invoke time, so it reflects the session as it is when
                    // the block is enqueued.
                    int count = session.size();
                    IndexedFunction indexer =
                            new IndexedFunction(23);
                    // The two Bindings differ only in their function and final flag, 1 for the
                    // first and 0 for the second.
                    Binding binding = new Binding(indexer, session, 1);
                    IndexedFunction indexer1 =
                            new IndexedFunction(24);
                    Binding binding1 = new Binding(indexer1, session, 0);
                    // The InvokeBody receives the captured fields in constructor order and ends
                    // with 0, matching this branch's kind.
                    InvokeBody body = new InvokeBody(
                            session,
                            primary, this.secondary, tertiary, repo, resumer, dataA, dataB, dataC, dataD, stateA, dataE, stateB, stateC, 0);
                    // Each of the three branches passes its own fixed constant to ComposedBlock.
                    queue.enqueue(
                            count,
                            binding,
                            binding1,
                            new ComposedBlock(1660291995, true, body)
                    );
                    return unit;
                }
            case 1: {
                    MovieRepositoryImpl repo = (MovieRepositoryImpl)source;
                    CoroutineResumer resumer = (CoroutineResumer) handler;
                    TaskScope scope = (TaskScope)value;
                    scope.getClass();
                    StreamSource session = this.session;
                    int count = session.size();
                    IndexedFunction indexer =
                            new IndexedFunction(21);
                    Binding binding = new Binding(indexer, session, 1);
                    IndexedFunction indexer1 =
                            new IndexedFunction(22);
                    Binding binding1 = new Binding(indexer1, session, 0);
                    InvokeBody body = new InvokeBody(
                            session,
                            primary, this.secondary, tertiary, repo, resumer, dataA, dataB, dataC, dataD, stateA, dataE, stateB, stateC, 1);
                    // Same steps as case 0, except that the scope is enqueued through the static
                    // TaskScope.enqueueDefault and the body is given kind 1.
                    TaskScope.enqueueDefault(
                            scope,
                            count,
                            binding,
                            binding1,
                            new ComposedBlock(612985588, true, body)
                    );
                    return unit;
                }
            // Reached for kind 2 and for any other value that is not 0 or 1.
            default: {
                    LiveEngine engine = (LiveEngine)source;
                    ActionHandler actionHandler = (ActionHandler) handler;
                    WorkQueue queue = (WorkQueue)value;
                    queue.getClass();
                    StreamSource session = this.session;
                    int count = session.size();
                    // This branch uses IndexedFunction2 with ids 26 and 28 rather than
                    // IndexedFunction.
                    IndexedFunction2 indexer =
                            new IndexedFunction2(26);
                    Binding binding = new Binding(indexer, session, 1);
                    IndexedFunction2 indexer1 =
                            new IndexedFunction2(28);
                    Binding binding1 = new Binding(indexer1, session, 0);
                    // This InvokeBody overload takes no kind argument and places the ActionHandler
                    // after dataA.
                    InvokeBody body = new InvokeBody(
                            session,
                            primary, secondary, tertiary, engine, dataA, actionHandler, dataB, dataC, dataD, dataE, stateA, stateB, stateC);
                    queue.enqueue(
                            count,
                            binding,
                            binding1,
                            new ComposedBlock(1132595118, true, body)
                    );
                    return unit;
                }
        }
    }
}
