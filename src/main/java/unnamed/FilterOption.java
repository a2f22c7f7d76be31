package unnamed;

/**
 * One entry of a category-filter picker: the filter it stands for and the value that picking it
 * puts into the caller's result state (SettingsActionTask 0, 2, 4 match entries by filter).
 * Plainest form its callers show.
 */
public final class FilterOption {
    public final FilterKind filter;
    public final Object result;

    public FilterOption(FilterKind filter, Object result) {
        this.filter = filter;
        this.result = result;
    }
}
