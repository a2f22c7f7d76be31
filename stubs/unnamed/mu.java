// Stand-in name for a merged R8 facade; this file holds its Compose-saveable member only.
// Hands on to compose-runtime-saveable.
package unnamed;

public final class mu {
    private mu() {}

    // Compose runtime-saveable: RememberSaveableKt.rememberSaveable(inputs, autoSaver, null, init)
    public static Object F(Object[] inputs, Object init, Object composer, int changed) {
        return Effects.saveable(inputs, null, init, composer);
    }
}
