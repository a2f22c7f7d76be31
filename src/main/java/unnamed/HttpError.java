/*
 * Error value carrying an HTTP status code, compared and hashed by that code alone.
 */
package unnamed;

public final class HttpError implements ErrorType {
    public final int httpCode;

    public HttpError(int httpCode) {
        this.httpCode = httpCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances with the same code are equal, for example two HttpError(404), which
        // matches the hashCode below.
        return this == obj || ((obj instanceof HttpError) && this.httpCode == ((HttpError) obj).httpCode);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.httpCode);
    }

    @Override
    public final String toString() {
        return CacheKeys.describe(this.httpCode, "HttpError(httpCode=", ")");
    }
}
