/*
 * Suspend lambda object with two modes chosen by kind. invoke takes four arguments, copies the
 * first three into a fresh instance's source, flag and detail fields, and at once resumes that
 * instance with Unit, so the result comes back within the same call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kind 0 builds a PageKey. Any other kind builds a kotlin.Pair or null.
 */
public final class PairSuspendFunction extends ud6 implements by1 {
    public boolean flag;
    public Object source;
    public Object detail;
    public final int kind;

    /**
     * kind must match the argument types later passed to invoke, since both invoke and resume cast
     * the fields according to kind.
     */
    public PairSuspendFunction(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    /**
     * The no-argument form gives a kind 0 instance with no continuation, which can serve as the
     * object whose invoke does the work.
     */
    public PairSuspendFunction() {
        super(4, null);
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                PageKey_src key = (PageKey_src) first;
                boolean booleanValue = (Boolean) second;
                WatchState watchState = (WatchState) third;
                Continuation continuation = (Continuation) fourth;
                // A new instance per call keeps concurrent invocations from overwriting each
                // other's captured fields.
                PairSuspendFunction pairSuspendFunction = new PairSuspendFunction(4, continuation, 0);
                pairSuspendFunction.source = key;
                pairSuspendFunction.flag = booleanValue;
                pairSuspendFunction.detail = watchState;
                return pairSuspendFunction.resume(unit);
            }
            default: {
                String name = (String) first;
                boolean booleanValue = (Boolean) second;
                EngineError error = (EngineError) third;
                Continuation continuation = (Continuation) fourth;
                PairSuspendFunction pairSuspendFunction = new PairSuspendFunction(4, continuation, 1);
                pairSuspendFunction.source = name;
                pairSuspendFunction.flag = booleanValue;
                pairSuspendFunction.detail = error;
                return pairSuspendFunction.resume(unit);
            }
        }
    }

    @Override
    public final Object resume(Object result) {
        switch (this.kind) {
            case 0: {
                PageKey_src key = (PageKey_src) this.source;
                boolean flag = this.flag;
                WatchState watchState = (WatchState) this.detail;
                ResultChecks.checkResult(result);
                return new PageKey(key, flag, watchState);
            }
            default: {
                String name = (String) this.source;
                boolean flag = this.flag;
                EngineError error = (EngineError) this.detail;
                ResultChecks.checkResult(result);
                kotlin.Pair pair;
                // An error wins over everything. For example, name "a", flag true and an error
                // give (false, error); name null and flag true with no error give null; any other
                // mix, such as name null and flag false, gives (true, null).
                if (error != null) {
                    pair = new kotlin.Pair(false, error);
                } else if (name == null && flag) {
                    pair = null;
                } else {
                    pair = new kotlin.Pair(true, null);
                }
                return pair;
            }
        }
    }
}
