/*
 * A suspend block that reads the current SettingsTab from tabState and resets it to ROOT when
 * tabSet contains it. Each call to o builds a fresh copy through t and runs v straight away,
 * without suspending.
 */
package tv.own.owntv.features.shell.components;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.SuspendFunction2;
import unnamed.ud6;
import unnamed.zw3;

/** Falls back to the root tab when the current tab is in the set. */
public final class InvalidTabResetCoroutine extends ud6 implements SuspendFunction2 {
    public final Set tabSet;
    public final zw3 tabState;

    public InvalidTabResetCoroutine(Set tabSet, zw3 tabState, Continuation completion) {
        super(2, completion);
        this.tabSet = tabSet;
        this.tabState = tabState;
    }

    @Override
    public final Object o(Object p1, Object p2) {
        // t ignores p1, so the outcome depends only on tabSet and on what tabState holds at that
        // moment.
        InvalidTabResetCoroutine next = (InvalidTabResetCoroutine) t((Continuation) p2, p1);
        next.v(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation t(Continuation completion, Object value) {
        return new InvalidTabResetCoroutine(tabSet, tabState, completion);
    }

    @Override
    public final Object v(Object $result) {
        ResultKt.throwOnFailure($result);
        SettingsTab current = (SettingsTab) tabState.getValue();
        // If ROOT is itself in tabSet, the block writes ROOT over ROOT and nothing changes.
        if (tabSet.contains(current)) {
            tabState.setValue(SettingsTab.ROOT);
        }
        return Unit.INSTANCE;
    }
}
