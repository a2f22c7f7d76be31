// Stand-in name for R8 outlines of Kotlin-generated data class code (hashCode steps, toString
// start). Each does what its call sites spell out; a hash step is (acc + hash(value)) * multiplier.
package unnamed;

import java.util.Objects;

public final class ObjectHelpers {
    private ObjectHelpers() {
    }

    // --- R8 string/hash outlines (Kotlin stdlib) ---

    // (acc + hashCode(value), 0 for null) * multiplier
    public static int hashString(Object value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    // (acc + Boolean.hashCode(value)) * multiplier
    public static int hashBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    // new StringBuilder(a).append(text).append(b).append(value)
    public static StringBuilder startBuilder(String a, long value, Object text, String b) {
        return new StringBuilder(a).append(text).append(b).append(value);
    }
}
