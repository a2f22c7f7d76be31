// Stand-in name for R8 outlines (merged static helpers): string and hashCode outlines of
// Kotlin-generated code. Each does what its call sites spell out; the hash step is
// (acc + hash(value)) * multiplier.
package unnamed;

import java.util.Objects;

public final class StringSupport {
    private StringSupport() {
    }

    // --- R8 string/hash outlines (Kotlin stdlib) ---

    // (acc + hashCode(value), 0 for null) * multiplier
    public static int hashStep(Object value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    // builder.append(value).append(suffix).toString()
    public static String finishWithInt(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
