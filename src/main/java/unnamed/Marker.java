package unnamed;

/**
 * The value that StateSetterAction's mode 26 returns, tagged with the kind it was made for (2).
 * No file reads a member of it.
 */
public final class Marker {
    public final int kind;

    public Marker(int kind) {
        this.kind = kind;
    }
}
