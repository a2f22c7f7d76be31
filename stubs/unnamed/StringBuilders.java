// Stand-in name for R8 outlines (merged static helpers): StringBuilder outlines of
// Kotlin-generated code. Each does what its call sites spell out.
package unnamed;

public final class StringBuilders {
    private StringBuilders() {
    }

    // --- R8 string outlines (Kotlin stdlib) ---

    // new StringBuilder(text)
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    // builder.append(value).append(suffix).toString()
    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    // builder.append(a).append(b).toString()
    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
