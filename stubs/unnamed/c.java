// Stand-in name for okio's internal Path helpers (R8-renamed facade c): a = commonResolve.
package unnamed;

public final class c {
    private c() {
    }

    // --- okio ---

    /** okio.Path.resolve(child, normalize) (okio's internal commonResolve). */
    public static sg4 a(sg4 base, sg4 child, boolean normalize) {
        return new sg4(base.real.resolve(child.real, normalize));
    }
}
