package unnamed;

/**
 * A boolean shared by the whole app (SharedFlags.flag). StateSetterAction's mode 26 stores in it
 * whether its state holds a value; the first argument of setValue is the owner of a delegated
 * property and is not used.
 */
public final class FlagHolder {
    private volatile boolean value;

    public void setValue(Object owner, boolean value) {
        this.value = value;
    }
}
