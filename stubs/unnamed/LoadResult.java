// Plain stand-in: androidx.paging.LoadState (sealed in paging-common, so Java can't extend it), the base
// of the first commit's copy of LoadState.Error (LoadResultError): holds endOfPaginationReached.
package unnamed;

public abstract class LoadResult {
    /** LoadState.endOfPaginationReached */
    public final boolean endOfPaginationReached;

    public LoadResult(boolean endOfPaginationReached) {
        this.endOfPaginationReached = endOfPaginationReached;
    }
}
