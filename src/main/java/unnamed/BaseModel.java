/*
 * Abstract ScopedViewModel subclass that adds no members of its own.
 */
package unnamed;

public abstract class BaseModel extends ScopedViewModel {
}
