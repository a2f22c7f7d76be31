package unnamed;

// Base type of keys (IndexedKey, a key paired with an index, extends it); plainest form its callers
// show: no member is called on it. R8 merged a static library member into the same name: await.
public abstract class Key3 {
    // kotlinx.coroutines.withTimeoutOrNull(timeMillis, block). SuspendingContinuationC matches its
    // frame (TimeoutKt$withTimeoutOrNull$1 less the spills R8 dropped): the one Ref.ObjectRef that
    // holds the timeout coroutine, result and label.
    public static Object await(long timeMillis, kotlin.jvm.functions.Function2 block,
            kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.TimeoutKt.withTimeoutOrNull(timeMillis, block, continuation);
    }
}
