// Plain stand-in (R8-renamed; identity not settled): the value ComposeUiHelper.getEmptyState hands
// out, its static b. No file reads a member of it and no caller of getEmptyState exists.
package unnamed;

public final class av4 {
    public static final av4 b = new av4();

    private av4() {
    }
}
