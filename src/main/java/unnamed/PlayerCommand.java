package unnamed;

/**
 * A command for the player engine with a value: kind 1 primary audio language, 2 secondary
 * language, 3 quality (height) when the value is a String; with the player model as value, kind N
 * re-applies that model's option N.
 */
public final class PlayerCommand {
    public final Object value;
    public final int kind;

    public PlayerCommand(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerCommand)) {
            return false;
        }
        PlayerCommand other = (PlayerCommand) o;
        return kind == other.kind && java.util.Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value) * 31 + kind;
    }

    @Override
    public String toString() {
        return "PlayerCommand(kind=" + kind + ", value=" + (value instanceof PlayerViewModel ? "model" : value) + ")";
    }
}
