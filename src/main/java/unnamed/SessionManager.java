package unnamed;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderA(27).
 * No file calls a member of it, so it has none: constructor only.
 */
public final class SessionManager {
    public SessionManager() {
    }
}
