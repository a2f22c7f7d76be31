package unnamed;

public interface SampleTimeSource {
    /**
     * Single-method contract. It returns a long derived from the anchor bounds, both sizes and the
     * layout direction.
     */
    long sample(AnchorBounds anchor, long size, LayoutDir direction, long contentSize);
}
