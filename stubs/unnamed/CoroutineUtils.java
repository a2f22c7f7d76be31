// Stand-in name for a class that R8 merged from several libraries (CoroutineUtils). Kotlin-core
// members only here; each hands on to kotlin-stdlib.
package unnamed;

public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    // kotlin.ResultKt.throwOnFailure(result)
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    // kotlin.ResultKt.throwOnFailure(result)
    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
