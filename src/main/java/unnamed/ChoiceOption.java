package unnamed;

/**
 * One entry of a fixed option table: a key (compared as text by SettingsUpdateAction 0) and the
 * value stored when it is picked. Plainest form its callers show.
 */
public final class ChoiceOption {
    public final Object key;
    public final String value;

    public ChoiceOption(Object key, String value) {
        this.key = key;
        this.value = value;
    }
}
