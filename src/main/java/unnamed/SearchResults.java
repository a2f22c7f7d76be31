/*
 * Search state holding a result list and whether all languages are shown; both fields drive
 * equality, hashing and text.
 */
package unnamed;

import java.util.List;

public final class SearchResults implements SearchState {
    public final List results;
    public final boolean showingAllLanguages;

    public final boolean getShowingAllLanguages() {
        return this.showingAllLanguages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only another SearchResults can be equal, so other SearchState implementations
            // compare false.
            if (!(obj instanceof SearchResults)) {
                return false;
            }
            SearchResults searchResults = (SearchResults) obj;
            if (!this.results.equals(searchResults.results) || this.showingAllLanguages != searchResults.showingAllLanguages) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the list's hash plus the flag's hash (1231 for true, 1237 for
        // false), which matches the two-field check in equals.
        return Boolean.hashCode(this.showingAllLanguages) + (this.results.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Results(results=" + this.results + ", showingAllLanguages=" + this.showingAllLanguages + ")";
    }

    public SearchResults(List list, boolean z) {
        this.results = list;
        this.showingAllLanguages = z;
    }
}
