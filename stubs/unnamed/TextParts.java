// Stand-in name for an R8 string outline (merged static helper): concat(a, b, c) = a + b + c, as the
// Kotlin-generated toString of its callers spells out.
package unnamed;

public final class TextParts {
    private TextParts() {
    }

    // a + b + c
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
