/*
 * Coroutine body with five variants selected by kind. The public two-argument constructor always
 * makes kind 2. Kind 2 logs, under tag OwnTVPerf, how long after StartupTiming.processStartMs
 * profiles finished loading, if enabled is set. The other kinds take a Boolean argument and return
 * it, negated for kind 3. A call goes through o, which uses t to build a fresh instance bound to
 * the completion and then runs that instance's v.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import android.os.SystemClock;
import android.util.Log;

public final class ProfileLoadLogger extends ud6 implements SuspendFunction2 {
    /**
     * For kind 2 this is carried over from the constructor. For every other kind, t overwrites it
     * with the Boolean argument.
     */
    public boolean enabled;
    public final int kind;

    public ProfileLoadLogger(boolean enabled, Continuation completion) {
        super(2, completion);
        this.kind = 2;
        this.enabled = enabled;
    }

    @Override
    public final Continuation t(Continuation completion, Object value) {
        switch (this.kind) {
            case 0:
                ProfileLoadLogger copy0 = new ProfileLoadLogger(2, completion, 0);
                copy0.enabled = ((Boolean) value).booleanValue();
                return copy0;
            case 1:
                ProfileLoadLogger copy1 = new ProfileLoadLogger(2, completion, 1);
                copy1.enabled = ((Boolean) value).booleanValue();
                return copy1;
            case 2:
                return new ProfileLoadLogger(this.enabled, completion);
            case 3:
                ProfileLoadLogger copy3 = new ProfileLoadLogger(2, completion, 3);
                copy3.enabled = ((Boolean) value).booleanValue();
                return copy3;
            default:
                ProfileLoadLogger copy4 = new ProfileLoadLogger(2, completion, 4);
                copy4.enabled = ((Boolean) value).booleanValue();
                return copy4;
        }
    }

    @Override
    public final Object o(Object argument, Object completion) {
        switch (this.kind) {
            case 0:
                // For the Boolean kinds, o returns whatever v returns, which is the flag as a
                // Boolean.
                return ((ProfileLoadLogger) t((Continuation) completion, (Boolean) argument)).v(Unit.INSTANCE);
            case 1:
                return ((ProfileLoadLogger) t((Continuation) completion, (Boolean) argument)).v(Unit.INSTANCE);
            case 2:
                ((ProfileLoadLogger) t((Continuation) completion, (CoroutineScope) argument)).v(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                return ((ProfileLoadLogger) t((Continuation) completion, (Boolean) argument)).v(Unit.INSTANCE);
            default:
                return ((ProfileLoadLogger) t((Continuation) completion, (Boolean) argument)).v(Unit.INSTANCE);
        }
    }

    @Override
    public final Object v(Object result) {
        switch (this.kind) {
            case 0:
                boolean enabled0 = this.enabled;
                // The flag is read before throwOnFailure, which rethrows if result holds a
                // failure, so no Boolean is returned for a failed resume.
                ResultKt.throwOnFailure(result);
                return Boolean.valueOf(enabled0);
            case 1:
                boolean enabled1 = this.enabled;
                ResultKt.throwOnFailure(result);
                return Boolean.valueOf(enabled1);
            case 2:
                ResultKt.throwOnFailure(result);
                // Logs the time elapsed since startup once profiles are loaded
                if (this.enabled) {
                    long startMs = StartupTiming.processStartMs;
                    // A negative start time is treated as not recorded, and nothing is logged. For
                    // example, a start of 1200 with elapsedRealtime at 4700 logs profiles-loaded
                    // @3500ms.
                    if (startMs >= 0) {
                        Log.d("OwnTVPerf", "profiles-loaded @" + (SystemClock.elapsedRealtime() - startMs) + "ms");
                    }
                }
                return Unit.INSTANCE;
            case 3:
                boolean enabled3 = this.enabled;
                ResultKt.throwOnFailure(result);
                // Kind 3 is the one variant that returns the inverse of its flag.
                return Boolean.valueOf(!enabled3);
            default:
                boolean enabled4 = this.enabled;
                ResultKt.throwOnFailure(result);
                return Boolean.valueOf(enabled4);
        }
    }

    /**
     * Used by t for the Boolean kinds. enabled stays false until t assigns it.
     */
    public ProfileLoadLogger(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }
}
