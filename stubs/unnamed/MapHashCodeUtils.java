// Stand-in name for R8 outlines (merged static helpers): string and hashCode outlines of
// Kotlin-generated code. Each does what its call sites spell out; the hash step is
// (acc + hash(value)) * multiplier.
package unnamed;

import java.util.Objects;

public final class MapHashCodeUtils {
    private MapHashCodeUtils() {
    }

    // --- R8 string/hash outlines (Kotlin stdlib) ---

    // (acc + hashCode(map), 0 for null) * multiplier
    public static int hashMap(Object map, int acc, int multiplier) {
        return (acc + Objects.hashCode(map)) * multiplier;
    }

    // a + b
    public static String join(String a, String b) {
        return a + b;
    }

    // builder.append(value).append(suffix).toString()
    public static String finishString(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
