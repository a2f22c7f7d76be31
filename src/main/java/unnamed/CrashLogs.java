package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** The crash log of the diagnostics: the last uncaught exception, written to the app's files. */
public final class CrashLogs {
    public static final String FILE_NAME = "crash.log";

    private CrashLogs() {
    }

    public static File file(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    /** Writes the time, the thread and the stack trace of an uncaught exception, replacing the previous log. */
    public static void writeCrashLog(Context context, Thread thread, Throwable exception) throws IOException {
        try (PrintWriter out = new PrintWriter(new FileWriter(file(context), false))) {
            out.println("time: " + System.currentTimeMillis());
            out.println("thread: " + thread.getName());
            exception.printStackTrace(out);
        }
    }
}
