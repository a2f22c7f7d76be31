/*
 * Abstract subclass of k77 that adds no members.
 */
package unnamed;

public abstract class BaseHolder extends k77 {
}
