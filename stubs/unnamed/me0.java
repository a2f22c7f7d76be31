// Stand-in name for androidx.compose.runtime.Composer.Companion (R8-renamed; a = Empty; also met as
// ComposerEmpty, ComposerConstants, ComposerSentinels, ComposerMarkers, ComposerDefaults). Hands on to compose-runtime:
// the fields hold the real Composer.Empty sentinel that rememberedValue returns for an empty slot.
package unnamed;

import androidx.compose.runtime.Composer;

public final class me0 {
    private me0() {}

    /** Composer.Empty */
    public static final Object a = Composer.Companion.getEmpty();
    /** Composer.Empty */
    public static final Object EMPTY = a;
    /** Composer.Empty */
    public static final Object Empty = a;
    /** Composer.Empty */
    public static final Object empty = a;
}
