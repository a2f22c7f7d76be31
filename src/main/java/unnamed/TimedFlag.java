/*
 * Holds a duration in milliseconds and a forced flag, which is false when only the duration is
 * given.
 */
package unnamed;

public final class TimedFlag extends TimedBase {
    public final long durationMillis;
    public final boolean forced;

    public TimedFlag(long durationMillis) {
        this(durationMillis, false);
    }

    public TimedFlag(long durationMillis, boolean forced) {
        this.durationMillis = durationMillis;
        this.forced = forced;
    }
}
