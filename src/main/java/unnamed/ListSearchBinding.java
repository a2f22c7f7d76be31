package unnamed;

import java.util.List;

/** A search over the sources' items: the source ids of the IN list, then the search text. */
public final class ListSearchBinding extends SqlArgBinding {
    public final List ids;
    public final int queryIndex;
    public final String query;

    public ListSearchBinding(List ids, int queryIndex, String query, int variant) {
        super(variant);
        this.ids = ids;
        this.queryIndex = queryIndex;
        this.query = query;
    }

    @Override
    protected void bindAll(Binder binder) {
        binder.values(ids).value(query);
    }
}
