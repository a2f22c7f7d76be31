package unnamed;

/**
 * The text colours of a confirmation dialog (DeleteConfirmDialogContent): the title's and the
 * subtitle's. Plainest form its one caller shows (nothing constructs it in the tree).
 */
public final class DialogPalette {
    public final long primaryTextColor;
    public final long secondaryTextColor;

    public DialogPalette(long primaryTextColor, long secondaryTextColor) {
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
    }
}
