// Plain stand-in (not real work): a library class of TaskRunner kind 1 (a state snapshot bound to its
// owner and layout) whose real class is not identified; it carries only the members TaskRunner uses.
package unnamed;

/** The owner of a state: its layout, whose state holds the layout spec. */
public class StateOwner {
    public final Layout layout;

    public StateOwner(Layout layout) {
        this.layout = layout;
    }

    /** The owner's layout; state is a SpecHolder. */
    public static final class Layout {
        public Object state;
    }
}
