package unnamed;

/**
 * Common base of the timed values (TimedFlag: a duration in milliseconds and a forced flag).
 */
public abstract class TimedBase {
}
