package unnamed;

import android.content.Context;

/**
 * Records uncaught exceptions, then hands them on to the previous handler,
 * or exits the process when there is none.
 */
public final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler previousHandler;
    public final Context context;

    public UncaughtExceptionReporter(final Thread.UncaughtExceptionHandler previousHandler,
                            Context context) {
        this.previousHandler = previousHandler;
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable exception) {

        try {
            // The log is written first, so it exists before the process may end below.
            CrashLogs.writeCrashLog(this.context, t, exception);
        } catch (Throwable e) {
            // a failure while recording must not keep the crash from being handled
        }

        // When a previous handler exists it takes over; this one only adds the crash log.
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, exception);
            return;
        }
        System.exit(2);
        // Reached only if exit returns; it throws so the method never completes normally.
        Preconditions.error("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
