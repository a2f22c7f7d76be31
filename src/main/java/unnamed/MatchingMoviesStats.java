/*
 * Value object for a movie-matching status holding checked, matched and candidate counts;
 * equality, hashing and the text form all derive from these three ints.
 */
package unnamed;

public final class MatchingMoviesStats implements EnrichmentStatus {
    public final int candidates;
    public final int checked;
    public final int matched;

    public MatchingMoviesStats(int i, int i2, int i3) {
        this.checked = i;
        this.matched = i2;
        this.candidates = i3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MatchingMoviesStats) && this.checked == ((MatchingMoviesStats) obj).checked && this.matched == ((MatchingMoviesStats) obj).matched && this.candidates == ((MatchingMoviesStats) obj).candidates;
    }

    public final int hashCode() {
        // The constant 10 is mixed in alongside the three fields, so equal stats always hash
        // alike.
        return Integer.hashCode(10) + BudgetMath.hashStep(this.candidates, BudgetMath.hashStep(this.matched, Integer.hashCode(this.checked) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MatchingMovies(checked=");
        sb.append(this.checked);
        sb.append(", matched=");
        sb.append(this.matched);
        sb.append(", candidates=");
        // The target of 10 is printed as fixed text; it is not stored and plays no part in equals.
        return BudgetMath.finishWithInt(sb, this.candidates, ", target=10)");
    }
}
