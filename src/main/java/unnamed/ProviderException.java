/*
 * An exception type with three constructors, taking a message, a message with a cause, or a cause
 * alone, each forwarded to BaseException.
 */
package unnamed;

public final class ProviderException extends BaseException {
    public ProviderException(String message) {
        super(message);
    }

    public ProviderException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProviderException(Throwable cause) {
        super(cause);
    }
}
