// Stand-in name for a merged R8 facade; this file holds its Compose member only.
// Hands on to compose-ui.
package unnamed;

public final class Closeables2 {
    private Closeables2() {}

    // Compose ui: ComposedModifierKt.materializeModifier(composer, modifier)
    public static <M> M materialize(Object composer, Object modifier) { return ComposeNodes.materialize(composer, modifier); }
}
