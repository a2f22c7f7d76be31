// Stand-in name for an R8 outline of Kotlin-generated toString code: starts a StringBuilder.
package unnamed;

public final class TextBuilders {
    private TextBuilders() {
    }

    // --- R8 string outlines (Kotlin stdlib) ---

    // new StringBuilder(a).append(value).append(b)
    public static StringBuilder startWith(long value, String a, String b) {
        return new StringBuilder(a).append(value).append(b);
    }
}
