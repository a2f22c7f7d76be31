// Stand-in name for kotlin.Result (R8-renamed; boxed form): wraps the value (l) that a Result
// holds, a kotlin.Result.Failure for a failure. a(value) is Result.exceptionOrNull.
package unnamed;

import kotlin.Result;

public final class r25 {
    public final Object l;

    public r25(Object value) {
        this.l = value;
    }

    // Result.exceptionOrNull(): the failure's exception, or null for a success value
    public static Throwable a(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
