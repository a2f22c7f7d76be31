package unnamed;

/** The store of content sources (Koin binding of {@code OwnTVDatabase.sourceDao()}); {@link SourceDao} implements it. */
public interface SourceStore {
}
