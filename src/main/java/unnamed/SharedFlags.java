package unnamed;

/** App-wide flags: {@link #flag} is the one StateSetterAction's mode 26 sets. */
public final class SharedFlags {
    public static final FlagHolder flag = new FlagHolder();

    private SharedFlags() {
    }
}
