package unnamed;

/**
 * The number-entry states of live TV (the digits typed on the remote, DigitsEntry); the code
 * calls no member of it.
 */
public interface EntryMarker {
}
