package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsFromTheManifestAndShowsTheShell() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OwnTVApp);
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        assertNotNull(WorkManager.getInstance(RuntimeEnvironment.getApplication()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("show.madar.owntv", activity.getPackageName());
        ShadowLooper.idleMainLooper();
        // The shell of MainScreenContent over the HomeViewModel that the Koin graph builds.
        List<String> shown = ScreenTexts.of(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Home", "Settings", "No sources yet")));
    }
}
