package tv.own.owntv.ui.components;

/** What a browse dialog picks; the account screen opens it to pick a file. */
public enum BrowseMode {
    FILE
}
