package unnamed;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderA(25): the
 * guide's sources, DAOs and programme queries (ChannelEpgLoader.kt reads sources, sourceDao and
 * programs, whose classes are not written yet, so those members are left out).
 */
public final class EpgRepository {
    public EpgRepository() {
    }
}
