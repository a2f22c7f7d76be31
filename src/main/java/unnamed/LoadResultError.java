/*
 * Error result of a load that wraps the thrown exception. It is always built with
 * endOfPaginationReached false, and its equality, hash and text come from that flag and the
 * exception.
 */
package unnamed;

public final class LoadResultError extends LoadResult {
    public final Exception error;

    public LoadResultError(Exception error) {
        super(false);
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LoadResultError) {
            LoadResultError loadResultError = (LoadResultError) obj;
            // The error must be non-null. An Exception that does not override equals compares by
            // identity, so two separately thrown exceptions make unequal results.
            if (this.endOfPaginationReached == loadResultError.endOfPaginationReached && this.error.equals(loadResultError.error)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode() + Boolean.hashCode(this.endOfPaginationReached);
    }

    @Override
    public final String toString() {
        return "Error(endOfPaginationReached=" + this.endOfPaginationReached + ", error=" + this.error + ")";
    }
}
