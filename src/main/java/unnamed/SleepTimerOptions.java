/*
 * Holds two fixed, ascending lists of sleep timer durations: short ones running from 5 to 60 and
 * long ones running from 10 to 120.
 */
package unnamed;

import java.util.List;

public abstract class SleepTimerOptions {
    public static final List longDurations;
    public static final List shortDurations = Helpers.listOf(new Integer[]{5, 10, 15, 30, 60});

    static {
        List listOf = Helpers.listOf(new Integer[]{10, 15, 30, 60, 120});
        longDurations = listOf;
    }
}
