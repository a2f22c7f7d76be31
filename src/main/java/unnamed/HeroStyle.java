package unnamed;

/**
 * The colours of the search button's content (SearchButtonContent): the content colour, and the one
 * used while the button is focused. Plainest form its one caller shows (nothing constructs it in the
 * tree).
 */
public final class HeroStyle {
    public final long contentColor;
    public final long focusedContentColor;

    public HeroStyle(long contentColor, long focusedContentColor) {
        this.contentColor = contentColor;
        this.focusedContentColor = focusedContentColor;
    }
}
