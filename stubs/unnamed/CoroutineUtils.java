// Stand-in name for a merged R8 facade; this file holds its Compose-runtime member only.
// Hands on to compose-runtime.
package unnamed;

public final class CoroutineUtils {
    private CoroutineUtils() {}

    // Compose runtime: ComposableLambdaKt.rememberComposableLambda(key, true, block)
    public static <L> L composableLambda(int key, Object block, Object composer) { return ComposeNodes.composableLambda(key, block, composer); }
}
