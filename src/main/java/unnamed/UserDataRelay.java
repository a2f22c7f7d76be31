package unnamed;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderA(24): relays a
 * source's user data (SourceRepository2.kt calls sync(source, contentTypes, input, key), which
 * needs models not written yet): constructor only.
 */
public final class UserDataRelay {
    public UserDataRelay() {
    }
}
