// Stand-in for compose ui-text's TypefaceDirtyTrackerLinkedList (package-private there, R8-renamed):
// keeps a resolution's first typeface and the earlier ones, so a later change of any is seen.
// Does the library's work itself.
package unnamed;

import android.graphics.Typeface;

public final class TypefaceWrapper {
    private final FontResult result;
    private final TypefaceWrapper next;
    private final Object initial;

    public TypefaceWrapper(FontResult result, TypefaceWrapper next) {
        this.result = result;
        this.next = next;
        this.initial = result.state.getValue();
    }

    // typeface: the first resolved value
    public Typeface create() {
        return (Typeface) initial;
    }

    // isStaleResolvedFont(): this or an earlier resolution has changed since
    public boolean isStale() {
        return result.state.getValue() != initial || (next != null && next.isStale());
    }
}
