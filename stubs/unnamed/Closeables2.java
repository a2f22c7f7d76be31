// Merged facade (R8): each helper adds the members of its own library here.
package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;

public final class Closeables2 {
    private Closeables2() {
    }

    // --- Kotlin stdlib (kotlin.io, kotlin.ranges) ---

    // CloseableKt.closeFinally(Closeable, cause)
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    // RangesKt.coerceIn(Int, min, max)
    public static int clamp(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    // RangesKt.coerceIn(Float, min, max)
    public static float clamp(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    // RangesKt.coerceIn(Float, min, max)
    public static float q(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    // RangesKt.coerceIn(Int, min, max)
    public static int r(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
