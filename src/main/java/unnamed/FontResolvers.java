package unnamed;

/**
 * The app's holder of the subtitle typeface lookup (a Kotlin object). Its lookup was inlined into
 * SubtitleStyleApplier, which only reads the instance before choosing a typeface itself.
 */
public final class FontResolvers {
    public static final FontResolvers defaultResolver = new FontResolvers();

    private FontResolvers() {
    }
}
