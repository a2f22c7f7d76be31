package unnamed;

/**
 * The app theme's colours as the root content reads them (AppTheme.localColors): the background
 * of the root box. Only {@link #background} is read by the files.
 */
public final class AppColors {
    /** The background colour (packed Compose colour). */
    public final long background;

    public AppColors(long background) {
        this.background = background;
    }
}
