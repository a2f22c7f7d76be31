/*
 * Successful timed result carrying a millisecond count; two results are equal exactly when their
 * counts match, and the hash is Long.hashCode of the count.
 */
package unnamed;

public final class OkMillis implements TimedResult {
    public final long millis;

    public OkMillis(long j) {
        this.millis = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OkMillis) && this.millis == ((OkMillis) obj).millis;
    }

    public final int hashCode() {
        return Long.hashCode(this.millis);
    }

    public final String toString() {
        return BudgetMath.wrap(this.millis, "Ok(millis=", ")");
    }
}
