package tv.own.owntv.core.customize;

/**
 * Rules that rename catalog names. Each rule has an action and a placement; the editor stores them
 * by constant name ({@code valueOf}). No caller names a constant, so these names are a guess.
 */
public final class RenameRules {
    private RenameRules() {
    }

    /** What a rule does with its text. */
    public enum Action {
        REMOVE,
        REPLACE
    }

    /** Where in a name a rule's text is matched. */
    public enum Placement {
        ANYWHERE,
        PREFIX,
        SUFFIX
    }
}
