/*
 * Wraps a Throwable as a serializable failure value. Equality and hashCode delegate to the wrapped
 * throwable, so a null failure makes both throw NullPointerException.
 */
package unnamed;

public final class FailedResult implements java.io.Serializable {
    public final Throwable failure;

    public FailedResult(Throwable failureCause) {
        this.failure = failureCause;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FailedResult) {
                return this.failure.equals(((FailedResult) obj).failure);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(failure=" + this.failure + ")";
    }
}
