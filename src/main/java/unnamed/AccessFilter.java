package unnamed;

/**
 * A filter over PlayerAccess values that may also hold one value (EmptyFilter is the one that
 * accepts nothing and holds nothing). Plainest form its one subclass shows: the two members it
 * overrides.
 */
public abstract class AccessFilter {
    /** Whether this filter lets {@code access} through. */
    public abstract boolean accepts(PlayerAccess access);

    /** The held value; throws when there is none. */
    public abstract Object getOrThrow();
}
