// Stand-in name for R8 outlines (merged static helpers): string and hashCode outlines of
// Kotlin-generated code (data class hashCode/toString, string templates, keys joined with a
// separator). Each does what its call sites spell out; the hash steps are
// (acc + hash(value)) * multiplier.
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class HashCodeUtils {
    private HashCodeUtils() {
    }

    // --- R8 string/hash outlines (Kotlin stdlib) ---

    // (acc + Integer.hashCode(value)) * multiplier
    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    // (acc + hashCode(value), 0 for null) * multiplier
    public static int hashList(Object value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    // (acc + hashCode(value), 0 for null) * multiplier
    public static int hashString(Object value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    // (acc + hashCode(value), 0 for null) * multiplier
    public static int hashWithString(Object value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    // (acc + Boolean.hashCode(value)) * multiplier
    public static int hashWithBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    // "" + a + b + c + d
    public static String concat(Object a, Object b, Object c, Object d) {
        return String.valueOf(a) + b + c + d;
    }

    // "" + a + b + c + d + e
    public static String value(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    // map.containsKey(id + separator + name)
    public static boolean containsJoinedKey(long id, String separator, String name, Map<?, ?> map) {
        return map.containsKey(id + separator + name);
    }

    // map.get(id + separator + name)
    public static <V> V getByJoinedKey(long id, String separator, String name, Map<?, V> map) {
        return map.get(id + separator + name);
    }
}
