/*
 * Lists the history scopes the settings screen offers, each pairing a MediaType filter with the
 * string resource for its label.
 */
package tv.own.owntv.features.shell.components;

import show.madar.owntv.R;

import tv.own.owntv.core.model.MediaType;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

enum HistoryScope {
    LIVE(MediaType.LIVE, R.string.settings_history_live),
    MOVIES(MediaType.MOVIE, R.string.settings_history_movies),
    SERIES(MediaType.SERIES, R.string.settings_history_series),
    /**
     * ALL is the only scope with a null type, so getType returns null for it and callers must
     * accept that.
     */
    ALL(null, R.string.settings_history_all);

    private static final EnumEntries $ENTRIES = jk2.v(values());
    private final MediaType type;
    private final int labelRes;

    HistoryScope(MediaType type, int labelRes) {
        this.type = type;
        this.labelRes = labelRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public final MediaType getType() {
        return type;
    }
}
