package unnamed;

/** The store of series and episodes (Koin binding {@code ProviderC(2)}); {@link SeriesDao} implements it. */
public interface SeriesDaoHolder {
}
