// Stand-in name for foundation-layout's BoxChildDataNode (R8-renamed; z = the child's alignment),
// the parent data that Box's placeInBox (wu.d) reads. The library's own align() modifiers give
// its own BoxChildDataNode, which the library's box policy (zu) places; this type only lets wu.d
// read a tu when one is given.
package unnamed;

public class tu {
    public n6 z;

    public tu(n6 alignment) {
        this.z = alignment;
    }
}
