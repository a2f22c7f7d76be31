package unnamed;

/**
 * What the state of ToggleStateCoroutine's phase 2 holds (the phase clears it when it holds one).
 * No file constructs the coroutine or shows a member of the value, so the type has none.
 */
public interface FlagValue {
}
