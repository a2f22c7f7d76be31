// Stand-in name for Guava's ImmutableCollection as ArrayBuilder's bulk path sees it (R8-renamed;
// b = copyIntoArray(dst, offset) with the offset first, giving the new end). Guava's own method is
// package-private; a collection that implements this copies itself in one step.
package unnamed;

public interface of2 {
    int b(int offset, Object[] dst);
}
