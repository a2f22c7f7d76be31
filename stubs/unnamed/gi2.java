// Plain stand-in for a Compose library internal: the InlineClassHelper outline
// throwIllegalArgumentException(message) (internal in compose), as gi2.a; it does the same work.
package unnamed;

public final class gi2 {
    private gi2() {
    }

    /** throwIllegalArgumentException(message). */
    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
