package unnamed;

/**
 * The value an AccessFilter is asked about. No file shows any of its members (EmptyFilter only
 * names the type), so it is a plain marker type.
 */
public interface PlayerAccess {
}
