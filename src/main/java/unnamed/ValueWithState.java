/*
 * Exposes a current value together with the StateHolder behind it.
 */
package unnamed;

public interface ValueWithState {
    Object getValue();

    StateHolder getState();
}
