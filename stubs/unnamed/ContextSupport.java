// Stand-in name for a class that R8 merged from several libraries (ContextSupport). Kotlin-core
// members only here; each hands on to kotlin-stdlib.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextSupport {
    private ContextSupport() {
    }

    // kotlin.ResultKt.throwOnFailure(result)
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    // kotlin.coroutines.CoroutineContext.plus(context), the interface's default body
    public static CoroutineContext plusContext(CoroutineContext self, CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(self, context);
    }
}
