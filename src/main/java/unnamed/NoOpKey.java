/*
 * Modifier element with one shared instance and identity equality. Each f call makes a fresh
 * NoOpKeyNode, and g throws ClassCastException for any other node type.
 */
package unnamed;

/** Singleton modifier element; updating an existing node does nothing. */
final class NoOpKey extends op3 {
  public static final NoOpKey INSTANCE = new NoOpKey();

  @Override
  public final boolean equals(Object other) {
    return other == this;
  }

  @Override
  public final hp3 f() {
    return new NoOpKeyNode();
  }

  @Override
  public final void g(hp3 node) {
    NoOpKeyNode keyNode = (NoOpKeyNode) node;
  }

  @Override
  public final int hashCode() {
    return -1929324230;
  }

  public NoOpKey() {}
}
