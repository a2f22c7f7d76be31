package unnamed;

/**
 * The result of a timed attempt; OkMillis is the success that carries the time it took.
 */
public interface TimedResult {
}
