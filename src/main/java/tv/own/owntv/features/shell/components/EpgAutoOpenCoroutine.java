/*
 * A suspend block that, when autoOpenEpg is true, sets autoOpenConsumed to TRUE, hands
 * SettingsTab.EPG to navigate and then calls onAutoOpenConsumed; when it is false the block does
 * nothing. Each call to o builds a fresh copy through t and runs v at once, with no suspension
 * point between the steps.
 */
package tv.own.owntv.features.shell.components;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.ActionHandler;
import unnamed.CoroutineResumer;
import unnamed.SuspendFunction2;
import unnamed.ud6;
import unnamed.zw3;

/** When auto-open is requested, marks it consumed, opens the EPG tab and reports back. */
public final class EpgAutoOpenCoroutine extends ud6 implements SuspendFunction2 {
    public final boolean autoOpenEpg;
    public final CoroutineResumer navigate;
    public final ActionHandler onAutoOpenConsumed;
    public final zw3 autoOpenConsumed;

    public EpgAutoOpenCoroutine(boolean autoOpenEpg, CoroutineResumer navigate, ActionHandler onAutoOpenConsumed, zw3 autoOpenConsumed, Continuation completion) {
        super(2, completion);
        this.autoOpenEpg = autoOpenEpg;
        this.navigate = navigate;
        this.onAutoOpenConsumed = onAutoOpenConsumed;
        this.autoOpenConsumed = autoOpenConsumed;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        // t ignores p1, so each run depends only on the captured fields and never on the arguments
        // passed to o.
        EpgAutoOpenCoroutine next = (EpgAutoOpenCoroutine) t((Continuation) p2, p1);
        next.v(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation t(Continuation completion, Object value) {
        return new EpgAutoOpenCoroutine(autoOpenEpg, navigate, onAutoOpenConsumed, autoOpenConsumed, completion);
    }

    @Override
    public final Object v(Object $result) {
        // A failed resume is rethrown here, before any state is touched.
        ResultKt.throwOnFailure($result);
        if (autoOpenEpg) {
            // The flag is set before navigating, so it already reads TRUE by the time navigate and
            // the callback run.
            autoOpenConsumed.setValue(Boolean.TRUE);
            navigate.a(SettingsTab.EPG);
            onAutoOpenConsumed.b();
        }
        return Unit.INSTANCE;
    }
}
