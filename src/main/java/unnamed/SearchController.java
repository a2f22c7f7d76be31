package unnamed;

/**
 * The search screen's query holder as the shell sees it: entering the SEARCH section
 * (features/shell/SectionChangeAction) starts it from an empty query. The search screen's model
 * is not in the tree yet; it takes this shape when it comes.
 */
public interface SearchController {
    void setQuery(String query);
}
