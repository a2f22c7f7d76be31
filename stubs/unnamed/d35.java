// Stand-in name for an R8 outline (d35.g) of the libraries' bare `throw new IllegalStateException()`
// (Guava-style checkState() without a message, e.g. a WebVTT CSS parser's unknown unit) and (c) of
// `throw new IllegalArgumentException()`.
package unnamed;

public final class d35 {
    private d35() {}

    // --- bare exception throws (ComposeUiHelper.checkStateCondition, checkNotEmpty) ---
    // throw new IllegalStateException() (java.lang)
    public static void g() {
        throw new IllegalStateException();
    }

    // throw new IllegalArgumentException() (java.lang; Guava-style checkArgument() without a message)
    public static void c() {
        throw new IllegalArgumentException();
    }
}
