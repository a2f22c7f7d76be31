// Stand-in name for kotlin.Result's exceptionOrNull (R8-renamed static helper); hands on to
// kotlin-stdlib's Result.Failure (a value of Result<T> boxed as Object: a Failure or the value).
// Merged facade: its members are kept in one block per library.
package unnamed;

public final class ResultUtils {
    private ResultUtils() {
    }

    // --- companion / kotlin stdlib ---
    // kotlin.Result.exceptionOrNull(): the failure's exception, or null for a success value
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
    // --- end companion / kotlin stdlib ---

    // --- TaskRunner ---
    /** The boxed value: a FailureResult (kotlin.Result.Failure) or the success value. */
    public Object value;

    // kotlin.Result.box-impl(value): a Result holding the outcome of a runCatching
    public ResultUtils(Object value) {
        this.value = value;
    }
    // --- end TaskRunner ---
}
