// Merged facade (R8): the members of each library are kept together here.
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    // --- R8 string outlines (Kotlin stdlib) ---

    // builder.append(a).append(x).append(b).append(y)
    public static StringBuilder appendInts(int x, int y, String a, String b, StringBuilder builder) {
        return builder.append(a).append(x).append(b).append(y);
    }

    // new StringBuilder(a).append(value).append(b).append(text)
    public static StringBuilder startBuilder(String a, long value, String b, Object text) {
        return new StringBuilder(a).append(value).append(b).append(text);
    }
}
