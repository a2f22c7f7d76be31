/*
 * Immutable value that holds an optional Response. EMPTY is the shared instance whose response is
 * null, and equality compares responses through jk2.h.
 */
package unnamed;

public final class WriteResult {
    public static final WriteResult EMPTY = new WriteResult();
    public final Response response;

    public WriteResult(Response response) {
        this.response = response;
    }

    public WriteResult() {
        this.response = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WriteResult)) return false;
        WriteResult that = (WriteResult) other;
        return jk2.h(this.response, that.response);
    }

    @Override
    public final int hashCode() {
        // A null response hashes to 0, which is the hash EMPTY produces.
        return response != null ? response.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "WriteResult(response=" + response + ")";
    }
}
