/*
 * A singleton AccessFilter that rejects every PlayerAccess and throws IllegalStateException
 * whenever its value is requested.
 */
package unnamed;

public final class EmptyFilter extends AccessFilter {
    public static final EmptyFilter INSTANCE = new EmptyFilter();

    @Override
    public final boolean accepts(PlayerAccess playerAccess) {
        return false;
    }

    @Override
    public final Object getOrThrow() {
        throw new IllegalStateException("");
    }
}
