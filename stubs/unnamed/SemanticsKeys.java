// Stand-in name for compose-ui's SemanticsPropertiesKt delegated-properties array (R8-renamed;
// keys). Its only reader (ActionLambda2 kind 20) reads it to initialise the class and uses no
// element; the library keeps its array private, so this holds none.
package unnamed;

public final class SemanticsKeys {
    private SemanticsKeys() {
    }

    public static final PropertyKey[] keys = new PropertyKey[0];
}
