// Plain stand-in (not real work): a library class of TaskRunner kind 1 (a state snapshot bound to its
// owner and layout) whose real class is not identified; it carries only the members TaskRunner uses.
package unnamed;

/** A state value, read from a ValueFlow. */
public class StateSnapshot {
}
