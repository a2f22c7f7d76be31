package unnamed;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderA(22).
 * No file calls a member of it, so it has none: constructor only.
 */
public final class LogoRepository {
    public LogoRepository() {
    }
}
