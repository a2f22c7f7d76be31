// Stand-in name for an R8 string-concatenation outline.
package unnamed;

public final class Concat {
    private Concat() {
    }

    // --- R8 string outlines (Kotlin stdlib) ---

    // builder.append(a).append(b).toString()
    public static String join(StringBuilder builder, Object a, Object b) {
        return builder.append(a).append(b).toString();
    }
}
