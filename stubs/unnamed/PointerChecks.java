// Stand-in name for a merged facade of library statics (R8-renamed: Compose pointer/scroll helpers,
// kotlin.io line sequences, androidx.core's toColorInt). Only the members that the player's
// subtitle style and the trailers call are here.
package unnamed;

import androidx.core.graphics.ColorKt;

public final class PointerChecks {
    private PointerChecks() {
    }

    // player group (subtitle style)
    /** androidx.core.graphics.ColorKt.toColorInt(String): "#RRGGBB" / "#AARRGGBB" / a color name to ARGB. */
    public static int parseColor(String color) {
        return ColorKt.toColorInt(color);
    }

    // trailers group
    /**
     * kotlin.io.TextStreamsKt.lineSequence(BufferedReader): the reader's lines as a sequence that
     * can be iterated once (Kotlin's constrainOnce, here the app's ConsumeOnceSequence).
     */
    public static ConsumeOnceSequence lines(java.io.BufferedReader reader) {
        kotlin.sequences.Sequence<String> lines = kotlin.io.TextStreamsKt.lineSequence(reader);
        return new ConsumeOnceSequence((kotlin.sequences.Sequence<String>) lines::iterator);
    }
}
