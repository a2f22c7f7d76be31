package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 22: the crash log written by the handler that the start installs, and the log tail. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {
    @Test
    public void uncaughtExceptionIsLoggedThenHandedToThePreviousHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionReporter);

        List<Throwable> handedOn = new ArrayList<>();
        UncaughtExceptionReporter reporter = new UncaughtExceptionReporter((t, e) -> handedOn.add(e), app);
        RuntimeException crash = new RuntimeException("decoder gone");
        reporter.uncaughtException(new Thread("player"), crash);

        String log = new String(Files.readAllBytes(CrashLogs.file(app).toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("thread: player"));
        assertTrue(log.contains("RuntimeException: decoder gone"));
        assertSame(crash, handedOn.get(0));
    }

    @Test
    public void logTailKeepsTaggedLinesAndAnswersTheNewest() {
        LogTail tail = new LogTail();
        assertNull(tail.latestMessage());
        tail.record("no slash here");
        tail.record("I/Blank:   ");
        tail.record("D/Net: first");
        tail.record("W/Player: stalled");
        assertEquals("Player: stalled", tail.latestMessage());
        for (int i = 0; i < 100; i++) {
            tail.record("D/Loop: " + i);
        }
        assertEquals(80, tail.entries.size());
        assertEquals("Loop: 99", tail.latestMessage());
    }
}
