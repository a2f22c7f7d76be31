package unnamed;

/** Auto quality: the height to ask for from what was measured and the user's cap. */
public final class AutoQuality {
    private AutoQuality() {
    }

    /** The lower of the measured height and the cap; either alone when the other is unknown; null when both are. */
    public static Integer bestLevel(Integer resolvedHeight, Integer maxHeight) {
        if (resolvedHeight == null) {
            return maxHeight;
        }
        if (maxHeight == null) {
            return resolvedHeight;
        }
        return Math.min(resolvedHeight, maxHeight);
    }
}
