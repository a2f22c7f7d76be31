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

    /** Job 1 from the start: without a profile the wizard opens; the profile it creates becomes active in the shell. */
    @Test(timeout = 120_000)
    public void firstStartWizardCreatesTheProfileAndOpensTheShell() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        step("Madar", "Get started");
        step("Welcome", "Get started");
        step("Disclaimer", "OK");
        if (!ScreenTexts.waitFor("Create profile")) {
            step("Setup choice", "Create a profile");
        }
        assertTrue(ScreenTexts.waitFor("Create profile") && ScreenTexts.type("Ann"));
        step("Create profile", "Create");
        step("Add content", "Finish");
        ScreenTexts.waitFor("No sources yet");
        List<String> shown = ScreenTexts.shown();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Home", "Settings", "No sources yet", "Ann")));
        // Setup counts as complete (the home model's start refresh waits for it).
        SettingsRepository settings = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SettingsRepository.class), null, null);
        assertEquals(Boolean.TRUE, ((kotlinx.coroutines.flow.StateFlow<?>) settings.getSetupComplete()).getValue());
    }

    /** Waits for the wizard step titled {@code title}, then clicks {@code label} there. */
    private static void step(String title, String label) throws Exception {
        assertTrue(title + " not in " + ScreenTexts.shown(), ScreenTexts.waitFor(title));
        assertTrue(label + " not in " + ScreenTexts.shown(), ScreenTexts.clickWhenShown(label));
    }
}
