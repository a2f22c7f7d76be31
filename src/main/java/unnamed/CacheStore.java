package unnamed;

/** The EPG data store that Koin binds ({@code ProviderC(14)}); {@link EpgDao} implements it. */
public interface CacheStore {
}
