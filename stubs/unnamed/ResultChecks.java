// Stand-in name for a class that R8 merged from several libraries (ResultChecks). Kotlin-core
// members only here; each hands on to kotlin-stdlib.
package unnamed;

public final class ResultChecks {
    private ResultChecks() {
    }

    // kotlin.ResultKt.throwOnFailure(result)
    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
