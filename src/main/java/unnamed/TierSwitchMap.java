/*
 * Builds a lookup from MetadataConfig.Tier ordinals to switch case numbers: SELF_HOST is 1,
 * OWN_KEY 2, DEFAULT_WORKER 3, and any other constant stays 0.
 */
package unnamed;

import tv.own.owntv.core.metadata.MetadataConfig;

public abstract class TierSwitchMap {
    public static final int[] $SwitchMap$tv$own$owntv$core$metadata$MetadataConfig$Tier;

    static {
        // The array is sized to the enum's run-time constant count. Each assignment catches
        // NoSuchFieldError, so a constant that is missing leaves its slot at 0 instead of breaking
        // class initialisation.
        int[] iArr = new int[MetadataConfig.Tier.values().length];
        try {
            iArr[MetadataConfig.Tier.SELF_HOST.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MetadataConfig.Tier.OWN_KEY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[MetadataConfig.Tier.DEFAULT_WORKER.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$tv$own$owntv$core$metadata$MetadataConfig$Tier = iArr;
    }
}
