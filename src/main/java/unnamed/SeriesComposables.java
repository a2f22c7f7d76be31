package unnamed;

import tv.own.owntv.core.model.MediaType;

/**
 * The Series screen's composables; here only its user-data grid, which the More screen's
 * favourites / history page shows (UserDataGrid). The parameters in between are the screen's own
 * options and view models: the More screen passes them at their defaults (null / false).
 */
public final class SeriesComposables {
    private SeriesComposables() {
    }

    /** The favourites or history (by {@code kind}) of the Series content, as a grid. */
    public static void userDataGrid(ActionHandler onNavigate, ActionHandler onOpen, boolean compact, Object seriesViewModel, ip3 modifier,
            FilterKind kind, ty1 composer, int changed, int defaults) {
        UserDataGrid.grid(MediaType.SERIES, kind, modifier, composer, changed & 1);
    }
}
