package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkManager;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import tv.own.owntv.core.settings.SettingsRepository;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsFromTheManifestAndShowsTheShell() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OwnTVApp);
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        assertNotNull(WorkManager.getInstance(RuntimeEnvironment.getApplication()));
        GlobalContext.INSTANCE.get().<SettingsRepository>get(JvmClassMappingKt.getKotlinClass(SettingsRepository.class), null, null)
                .setActiveProfileId(1L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("show.madar.owntv", activity.getPackageName());
        ShadowLooper.idleMainLooper();
        // The shell of MainScreenContent (its root body SettingsScreenContent) for the active profile.
        List<String> shown = ScreenTexts.of(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Home", "Settings", "No sources yet")));
    }

    @Test
    public void firstStartWithoutAProfileOpensTheSetupWizard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = ScreenTexts.of(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Madar") && !shown.contains("No sources yet"));
    }
}
