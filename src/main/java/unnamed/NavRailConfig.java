package unnamed;

/** The configuration of the home screen's navigation rail, which the activity holds as state. */
public final class NavRailConfig {
}
