/*
 * Holds two lookup tables, indexed by enum ordinal, that give each MetadataMode and
 * MetadataConfig.Tier constant a fixed case number from 1 to 3 for switches elsewhere; a slot not
 * filled here keeps 0.
 */
package unnamed;

import tv.own.owntv.core.metadata.MetadataConfig;
import tv.own.owntv.core.metadata.MetadataMode;

public abstract class MetadataSwitchMaps {
    public static final int[] $SwitchMap$tv$own$owntv$core$metadata$MetadataMode;
    public static final int[] $SwitchMap$tv$own$owntv$core$metadata$MetadataConfig$Tier;

    static {
        int[] modes = new int[MetadataMode.values().length];
        // Each entry sits in its own try, so a constant missing at run time leaves only its slot
        // at 0 instead of failing class initialisation.
        try {
            modes[MetadataMode.PROVIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[MetadataMode.PROVIDER_PLUS_TMDB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[MetadataMode.TMDB_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$core$metadata$MetadataMode = modes;
        int[] tiers = new int[MetadataConfig.Tier.values().length];
        try {
            tiers[MetadataConfig.Tier.DEFAULT_WORKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tiers[MetadataConfig.Tier.OWN_KEY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tiers[MetadataConfig.Tier.SELF_HOST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tv$own$owntv$core$metadata$MetadataConfig$Tier = tiers;
    }
}
