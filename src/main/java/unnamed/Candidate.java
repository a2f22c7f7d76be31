/*
 * Immutable value that pairs a required EPG channel id with an optional display name, and derives
 * equality, hashing and a readable string from both fields.
 */
package unnamed;

public final class Candidate {
    public final String epgChannelId;
    public final String displayName;

    public Candidate(String epgChannelId, String displayName) {
        // Assertion to ensure epgChannelId is not null
        epgChannelId.getClass();
        // The dereference above throws NullPointerException for a null id, which hashCode depends
        // on because it calls epgChannelId.hashCode() without a check.
        this.epgChannelId = epgChannelId;
        this.displayName = displayName;
    }

    // Override equals method
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Candidate)) {
            return false;
        }
        Candidate candidate = (Candidate) other;
        // Both fields are compared with jk2.h, so displayName takes part in equality even when it
        // is null.
        if (!jk2.h(this.epgChannelId, candidate.epgChannelId)) {
            return false;
        }
        if (!jk2.h(this.displayName, candidate.displayName)) {
            return false;
        }
        return true;
    }

    // Override hashCode method
    @Override
    public final int hashCode() {
        // The result is 31 * idHash + nameHash, where a null name adds 0; for example, id hash 2
        // with a null name gives 62.
        int hash = this.epgChannelId.hashCode() * 31;
        String displayName = this.displayName;
        return hash + (displayName == null ? 0 : displayName.hashCode());
    }

    // Override toString method
    @Override
    public final String toString() {
        return StringConcat.concat("Candidate(epgChannelId=", this.epgChannelId, ", displayName=", this.displayName, ")");
    }
}
