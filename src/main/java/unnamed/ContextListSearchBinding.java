package unnamed;

import java.util.List;

/**
 * A custom-category search: the profile id and the category's context key
 * ({@code m.profileId = ? ... m.contextKey = ?}), the source ids of the IN list, then the search text.
 */
public final class ContextListSearchBinding extends SqlArgBinding {
    public final long profileId;
    public final String contextKey;
    public final List ids;
    public final int queryIndex;
    public final String query;

    public ContextListSearchBinding(long profileId, String contextKey, List ids, int queryIndex, String query, int variant) {
        super(variant);
        this.profileId = profileId;
        this.contextKey = contextKey;
        this.ids = ids;
        this.queryIndex = queryIndex;
        this.query = query;
    }

    @Override
    protected void bindAll(Binder binder) {
        binder.value(profileId).value(contextKey).values(ids).value(query);
    }
}
