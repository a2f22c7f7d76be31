// Stand-in name for androidx.paging.PagingConfig (R8-renamed); hands on to paging-common.
// PagingConfig is final, so this wraps one; PagingState (the paging snapshot) only keeps it as its
// config and compares it by identity.
package unnamed;

import androidx.paging.PagingConfig;

public final class rd4 {
    public final PagingConfig config;

    public rd4(PagingConfig config) {
        this.config = config;
    }

    @Override
    public int hashCode() {
        return config.hashCode();
    }

    @Override
    public String toString() {
        return config.toString();
    }
}
