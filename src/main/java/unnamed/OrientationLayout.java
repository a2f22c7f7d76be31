package unnamed;

/**
 * The per-axis helper that ComposeUiHelper.forOrientation gives for direction 0 or 1 (it must derive
 * from the first-commit ComposeUiHelper, so it lives here and not in stubs/): it keeps the axis it
 * was made for; everything else is ComposeUiHelper's.
 */
public final class OrientationLayout extends ComposeUiHelper {
    public final Orientation orientation;

    public OrientationLayout(Orientation orientation) {
        super(orientation);
        this.orientation = orientation;
    }
}
