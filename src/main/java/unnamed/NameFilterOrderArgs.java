package unnamed;

import java.util.List;

/**
 * A favourites / watch-history search: the profile id ({@code f.profileId} / {@code h.profileId}),
 * the source ids of the IN list, then the search text.
 */
public final class NameFilterOrderArgs extends SqlArgBinding {
    public final long profileId;
    public final List ids;
    public final int queryIndex;
    public final String query;

    public NameFilterOrderArgs(long profileId, List ids, int queryIndex, String query, int variant) {
        super(variant);
        this.profileId = profileId;
        this.ids = ids;
        this.queryIndex = queryIndex;
        this.query = query;
    }

    @Override
    protected void bindAll(Binder binder) {
        binder.value(profileId).values(ids).value(query);
    }
}
