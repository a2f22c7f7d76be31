package unnamed;

/**
 * Companion object of PlaybackErrorLog.Kind (created when the enum initializes); no member of it is
 * called.
 */
public final class KindCompanion {
}
