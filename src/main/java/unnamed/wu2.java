/*
 * Five lifecycle-style states declared in order from DESTROYED to RESUMED, so ordinal comparisons
 * follow that order.
 */
package unnamed;

public enum wu2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
