package unnamed;

/**
 * State of a list screen; ShowingState (the list is shown: its item count and whether the last
 * refresh failed) is one of its cases.
 */
public interface ListState {
}
