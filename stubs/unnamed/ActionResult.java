// Merged facade ActionResult (decompiler name of an R8-merged class). This file holds only its
// kotlinx.coroutines members (the lead merges the other groups' members in); each hands on to
// kotlinx-coroutines-core.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ActionResult {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.BuildersKt.runBlocking(context, block)
    public static Object blockingGet(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            throw ActionResult.<RuntimeException>rethrow(e); // passed on unchanged, as Kotlin callers see it
        }
    }

    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
    // --- end group kotlinx.coroutines ---
}
