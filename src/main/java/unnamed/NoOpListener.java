/*
 * Declares no members, so its behaviour is whatever ResultProvider itself provides.
 */
package unnamed;

public final class NoOpListener implements ResultProvider {
}
