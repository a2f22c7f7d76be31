package unnamed;

/**
 * A listener type: the argument of ValueMapper case 2 (a lambda that only null-checks it), and the
 * parent of PositionListener. It declares nothing of its own.
 */
public interface Listener {
}
