package unnamed;

/**
 * The bitrate of an HLS variant tier (R8-renamed app helper of ComposeUiHelper.memoryTierConfig).
 * No file shows a tier-to-bitrate table, so every tier gets the caller's default bitrate.
 */
public final class vx2 {
    private vx2() {
    }

    public static Integer a(String tier, int defaultKbps) {
        return defaultKbps;
    }
}
