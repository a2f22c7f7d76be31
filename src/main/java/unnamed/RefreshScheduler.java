package unnamed;

/**
 * The scheduler that RefreshManager (DependencyFactory(9)) takes. No file calls a member of it,
 * and no binding of ValueMapper cases 11/12 names it yet: constructor only.
 */
public final class RefreshScheduler {
    public RefreshScheduler() {
    }
}
