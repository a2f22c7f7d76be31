/*
 * Wraps one provider id as a value, so two selections with the same id are equal and hash alike.
 */
package unnamed;

/** The source (provider) currently chosen in a category editor. */
public final class ProviderSelection {
    public final long providerId;

    public ProviderSelection(long providerId) {
        this.providerId = providerId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProviderSelection && ((ProviderSelection) other).providerId == providerId;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, since Long.hashCode depends only on the id.
        return Long.hashCode(providerId);
    }

    @Override
    public String toString() {
        return "ProviderSelection(providerId=" + providerId + ")";
    }
}
