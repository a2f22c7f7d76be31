// Stand-in name for a merged R8 facade; this file holds its Compose members only.
// Hands on to compose-runtime and compose-ui.
package unnamed;

public final class Coroutines {
    private Coroutines() {}

    // Compose runtime: ComposableLambdaKt.rememberComposableLambda(key, true, block)
    public static <L> L composableLambda(int key, Object block, Object composer) { return ComposeNodes.composableLambda(key, block, composer); }

    // Compose ui: ComposedModifierKt.materializeModifier(composer, modifier)
    public static <M> M materializeModifier(Object composer, Object modifier) { return ComposeNodes.materialize(composer, modifier); }
}
