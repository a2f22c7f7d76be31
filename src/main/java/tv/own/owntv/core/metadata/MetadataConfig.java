package tv.own.owntv.core.metadata;

/** The metadata service settings. */
public final class MetadataConfig {
    private MetadataConfig() {
    }

    /** Which metadata service is used: the default worker, the user's own key, or a self-hosted one. */
    public enum Tier {
        DEFAULT_WORKER,
        OWN_KEY,
        SELF_HOST
    }
}
