package unnamed;

/**
 * The owner handed to MultiCaseFunction's kind-24 constructor (which does not keep it). Shape
 * only: no file shows its members.
 */
public interface NamedValueOwner {
}
