package unnamed;

import android.graphics.Rect;

/** The metrics of a window as a ComponentFactory reads them: its bounds and its density. */
public final class LoadedComponent {
    public final Rect bounds;
    public final float density;

    public LoadedComponent(Rect bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }
}
