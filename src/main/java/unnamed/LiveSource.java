package unnamed;

/** The store of live channels (Koin binding {@code ProviderC(0)}); {@link ChannelDao} implements it. */
public interface LiveSource {
}
