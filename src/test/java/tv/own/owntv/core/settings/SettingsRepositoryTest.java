package tv.own.owntv.core.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsRepositoryTest {
    private static <T> T first(Flow<T> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
    }

    @Test
    public void activeProfileAndWallpaperSurviveARestartAndFlowsFollowChanges() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingsRepository settings = new SettingsRepository(context);
        Flow<Long> activeProfile = settings.getActiveProfileId();
        assertEquals(Long.valueOf(-1L), first(activeProfile));

        settings.setActiveProfileId(7L);
        settings.setWallpaperPath("/data/wallpaper.png");
        assertEquals(Long.valueOf(7L), first(activeProfile));

        SettingsRepository restarted = new SettingsRepository(context);
        assertEquals(Long.valueOf(7L), first(restarted.getActiveProfileId()));
        assertEquals("/data/wallpaper.png", first(restarted.getWallpaperPath()));
    }
}
