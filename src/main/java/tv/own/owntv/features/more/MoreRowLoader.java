/*
 * Runs as a two-argument suspend block on a coroutine scope. o builds a fresh instance through t
 * and runs v on it with Unit. v reads the current MoreRow from the shared state, passes it with
 * the params map to lh3.H, and hands the result to as1.a.
 */
package tv.own.owntv.features.more;

import kotlinx.coroutines.CoroutineScope;
import java.util.Map;

import unnamed.as1;
import unnamed.g66;
import unnamed.lh3;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.SuspendFunction2;
import unnamed.ud6;
import unnamed.zw3;

// Unless refresh is set, requests focus on the focus requester mapped to the current row.
public final class MoreRowLoader extends ud6 implements SuspendFunction2 {
    public Object scope;
    public final boolean refresh;
    public final Map params;
    public final zw3 state;

    public MoreRowLoader(boolean bl, Map map, zw3 mutableState, Continuation continuation) {
        super(2, continuation);
        this.refresh = bl;
        this.params = map;
        this.state = mutableState;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The new instance shares params and state but stores its own scope.
        MoreRowLoader moreRowLoader = (MoreRowLoader) t((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        moreRowLoader.v(unit);
        return unit;
    }

    @Override
    public final Continuation t(Continuation continuation, Object obj) {
        Map map = this.params;
        zw3 mutableState = this.state;
        MoreRowLoader moreRowLoader = new MoreRowLoader(this.refresh, map, mutableState, continuation);
        moreRowLoader.scope = obj;
        return moreRowLoader;
    }

    @Override
    public final Object v(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Rethrows a failed result before any lookup happens.
        ResultKt.throwOnFailure(obj);
        if (!this.refresh) {
            Map requesters = this.params;
            g66 flow = this.state;
            // The MoreRow cast, the lh3.H call and the as1 cast all sit inside the try, so a
            // failure in any of them is swallowed and Unit is still returned.
            try {
                as1.a((as1) lh3.H((MoreRow) flow.getValue(), requesters));
            } catch (Throwable th) {
                // A failed focus request is ignored.
            }
        }
        return Unit.INSTANCE;
    }
}
