package unnamed;

import tv.own.owntv.core.model.MediaType;

/**
 * The Live screen's composables; here only its user-data grid, which the More screen's
 * favourites / history page shows (UserDataGrid). The parameters in between are the screen's own
 * options and view models: the More screen passes them at their defaults (null / false).
 */
public final class LiveComposables {
    private LiveComposables() {
    }

    /** The favourites or history (by {@code kind}) of the Live content, as a grid. */
    public static void userDataGrid(ActionHandler onNavigate, ActionHandler onOpen, boolean showNumbers, boolean compact, Object liveViewModel, Object playerViewModel, ip3 modifier,
            FilterKind kind, ty1 composer, int changed, int defaults) {
        UserDataGrid.grid(MediaType.LIVE, kind, modifier, composer, changed & 1);
    }
}
