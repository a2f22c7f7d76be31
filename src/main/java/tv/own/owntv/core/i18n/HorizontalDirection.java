package tv.own.owntv.core.i18n;

/** A left/right key read in the layout direction: one step back or one step forward in a row. */
public enum HorizontalDirection {
    BACKWARD,
    FORWARD
}
