package unnamed;

/** The per-source category cache (Koin binding of {@code OwnTVDatabase.categoryDao()}); {@link CategoryDaoImpl} implements it. */
public interface EpisodeCache {
}
