// Stand-in name for androidx.compose.ui.graphics.vector.PathNode (R8-renamed; the base of
// QuadToSegment, PathNode.QuadTo). The real class is sealed (its constructors are synthetic, out of
// javac's reach), so this plain base keeps only the flag bits that the subclasses pass
// (1 = isQuad, 2 = isCurve).
package unnamed;

public abstract class PathSegment {
    public final int flags;

    protected PathSegment(int flags) {
        this.flags = flags;
    }

    public final boolean isQuad() {
        return (flags & 1) != 0;
    }

    public final boolean isCurve() {
        return (flags & 2) != 0;
    }
}
