package unnamed;

/**
 * One entry of a player track list, put into the menu's selected-entry state (TaskRunner kind 26).
 * No file reads a member of it, so it carries none; its body is the plainest form its callers show.
 */
public final class TrackEntry {
}
