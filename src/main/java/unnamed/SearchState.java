package unnamed;

/**
 * The state of a search screen; SearchResults is its results form (the found items and whether
 * results of all languages are shown). No file calls a member of it.
 */
public interface SearchState {
}
