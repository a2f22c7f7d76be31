package unnamed;

/**
 * What StateSetterAction's modes 10 and 22 receive: it is handed the boolean that the state holds.
 * No file constructs one or shows a body; this is the plainest form the call shows.
 */
public interface FlagSink {
    void accept(Boolean value);
}
