package tv.own.owntv.core.nav;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** The main sections of the shell's navigation. */
public enum MainSection {
    HOME,
    LIVE_TV,
    MOVIES,
    SERIES,
    DOWNLOADS,
    EPG,
    SEARCH,
    SETTINGS;

    /** Every section: what the browse bar shows until the catalog says which sections have content. */
    public static final Set<MainSection> allBrowse = Collections.unmodifiableSet(EnumSet.allOf(MainSection.class));
}
