package tv.own.owntv.ui.components;

/** How an app button is drawn: the filled primary action or the quieter secondary one. */
public enum OwnTVButtonStyle {
    PRIMARY,
    SECONDARY
}
