// Stand-in name for an R8 outline (d35.g) of the libraries' bare `throw new IllegalStateException()`
// (Guava-style checkState() without a message, e.g. a WebVTT CSS parser's unknown unit).
package unnamed;

public final class d35 {
    private d35() {}

    // --- r6cuh (ComposeUiHelper.checkStateCondition) ---
    // throw new IllegalStateException() (java.lang)
    public static void g() {
        throw new IllegalStateException();
    }
}
