package unnamed;

/**
 * What StateSetterAction's modes 9, 11, 23, 24, 25 and 27 receive: a source whose current value
 * is copied into a state (get) and that tells whether it still holds (isValid; a flag that is on
 * goes off when it no longer does). No file constructs one or shows a body; this is the plainest
 * form those calls show.
 */
public interface StateSource {
    Object get();

    boolean isValid();
}
