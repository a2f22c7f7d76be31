package unnamed;

/**
 * The set of glass styles of the shell (GlassStyles.defaults), which the root content reads before
 * providing the glass locals. No member of it is read by the files, so it has a constructor only.
 */
public final class GlassStyleSet {
    public GlassStyleSet() {
    }
}
