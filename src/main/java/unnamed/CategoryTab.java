package unnamed;

import tv.own.owntv.ui.components.OwnTVIcon;

/**
 * One tab of Live TV's category tabs (ChannelSortCoroutine, LiveEngine.BASE_ENTRIES): the list's
 * filter, its name (null for the fixed tabs, which their filter names), its icon, and the name of
 * its category's source where the profile has several sources.
 */
public final class CategoryTab {
    public final FilterKind filter;
    public final String name;
    public final OwnTVIcon icon;
    public final String sourceName;

    /** {@code defaults} marks the arguments left at their default, null, as the callers pass it. */
    public CategoryTab(FilterKind filter, String name, OwnTVIcon icon, String sourceName, int defaults) {
        this.filter = filter;
        this.name = name;
        this.icon = icon;
        this.sourceName = sourceName;
    }
}
