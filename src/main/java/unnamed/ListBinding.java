package unnamed;

import java.util.List;

/** The source ids of a movie / series list query's {@code sourceId IN (...)} list. */
public final class ListBinding extends SqlArgBinding {
    public final List ids;

    public ListBinding(int variant, List ids) {
        super(variant);
        this.ids = ids;
    }

    @Override
    protected void bindAll(Binder binder) {
        binder.values(ids);
    }
}
