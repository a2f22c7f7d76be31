// Stand-in name for compose-runtime's Composer.Companion.Empty (the "nothing remembered yet" marker)
// under a readable R8 stand-in name; the same object as me0.a.
package unnamed;

public final class RememberSentinel {
    private RememberSentinel() {
    }

    // Composer.Companion.getEmpty()
    public static final Object EMPTY = me0.a;
}
