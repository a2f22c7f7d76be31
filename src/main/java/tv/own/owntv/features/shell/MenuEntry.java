package tv.own.owntv.features.shell;

import tv.own.owntv.core.model.ContentMenu;
import tv.own.owntv.core.model.MediaType;

/**
 * The entries of the content menu of a listed channel, movie or series (ItemMenu), by the key under which the
 * settings keep their order (ComposeUiHelper.buildMenuItems takes an entry's enum name; CONTENT_MENUS sets it).
 */
public enum MenuEntry {
    FAVORITE, HIDE, RENAME, MOVE_UP, ADD_TO_CATEGORY, REMOVE_FROM_CATEGORY;

    /** The content menu of the items of a type. */
    public static ContentMenu menuOf(MediaType type) {
        return type == MediaType.LIVE ? ContentMenu.LIVE : type == MediaType.MOVIE ? ContentMenu.MOVIES : ContentMenu.SERIES;
    }

    /** Whether the menu of the items of a type has the entry at all (the category entries are a channel's). */
    public boolean of(ContentMenu menu) {
        return menu == ContentMenu.LIVE || (this != ADD_TO_CATEGORY && this != REMOVE_FROM_CATEGORY);
    }
}
