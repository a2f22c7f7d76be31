/*
 * A single query reporting whether the implementer is ready.
 */
package unnamed;

public interface Readiness {
    boolean isReady();
}
