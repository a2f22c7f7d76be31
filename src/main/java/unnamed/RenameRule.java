package unnamed;

import java.util.Objects;

import tv.own.owntv.core.customize.RenameRules;

/**
 * One catalog rename rule as the rule editor (SettingsUpdateAction 3-5) edits it: its action, its
 * placement and its text. copy(...) is the data class's copy$default: a set mask bit keeps that
 * field (1 action, 2 placement, 4 text). Plainest form its callers show.
 */
public final class RenameRule {
    public final RenameRules.Action action;
    public final RenameRules.Placement placement;
    public final String text;

    public RenameRule(RenameRules.Action action, RenameRules.Placement placement, String text) {
        this.action = action;
        this.placement = placement;
        this.text = text;
    }

    public static RenameRule copy(RenameRule rule, RenameRules.Action action, RenameRules.Placement placement, String text, int mask) {
        return new RenameRule((mask & 1) != 0 ? rule.action : action, (mask & 2) != 0 ? rule.placement : placement,
                (mask & 4) != 0 ? rule.text : text);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RenameRule)) return false;
        RenameRule rule = (RenameRule) other;
        return action == rule.action && placement == rule.placement && Objects.equals(text, rule.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, placement, text);
    }

    @Override
    public String toString() {
        return "RenameRule(action=" + action + ", placement=" + placement + ", text=" + text + ")";
    }
}
