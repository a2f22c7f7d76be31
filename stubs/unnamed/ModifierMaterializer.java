// Stand-in name for compose-ui's ComposedModifierKt.materializeModifier (R8 output under a readable
// name). Hands on to compose-ui.
package unnamed;

public final class ModifierMaterializer {
    private ModifierMaterializer() {}

    // Compose ui: ComposedModifierKt.materializeModifier(composer, modifier)
    public static <M> M materialize(Object composer, Object modifier) { return ComposeNodes.materialize(composer, modifier); }
}
