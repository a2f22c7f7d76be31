// Stand-in name for compose-runtime's Composer.Companion.Empty (the "nothing remembered yet" marker)
// under a readable R8 stand-in name; it holds the real Composer.Empty.
package unnamed;

import androidx.compose.runtime.Composer;

public final class RememberSentinel {
    private RememberSentinel() {
    }

    // Composer.Companion.getEmpty()
    public static final Object EMPTY = Composer.Companion.getEmpty();
}
