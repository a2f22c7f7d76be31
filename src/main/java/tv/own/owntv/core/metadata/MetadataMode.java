package tv.own.owntv.core.metadata;

/**
 * Where item metadata comes from: the provider alone, the provider with TMDB enrichment, or TMDB
 * alone.
 */
public enum MetadataMode {
    PROVIDER(false),
    PROVIDER_PLUS_TMDB(true),
    TMDB_ONLY(true);

    private final boolean enrich;

    MetadataMode(boolean enrich) {
        this.enrich = enrich;
    }

    /** True when TMDB metadata is fetched for items. */
    public final boolean getEnrich() {
        return this.enrich;
    }
}
