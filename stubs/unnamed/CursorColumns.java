// Stand-in name for a merged R8 facade; this file holds its Compose-saveable member only.
// Hands on to compose-runtime-saveable.
package unnamed;

public final class CursorColumns {
    private CursorColumns() {}

    // Compose runtime-saveable: RememberSaveableKt.rememberSaveable(inputs, saver, null, init)
    public static Object rememberSaveable(Object[] inputs, Object saver, Object init, Object composer, int changed) {
        return Effects.saveable(inputs, saver, init, composer);
    }
}
