package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.player.ZoomMode;
import unnamed.ActionHandler;
import unnamed.ComposeUiHelper;
import unnamed.MediaConstants;
import unnamed.PlayerController;
import unnamed.SuspendFunction2;
import unnamed.od0;
import unnamed.ty1;

/**
 * Job 7: the player HUD's tools reach the player (speed, zoom, volume). Its own sandbox (native graphics, as the
 * icon test's): the HUD's player leaves the shared Compose state of a sandbox unusable for later screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class PlayerToolsTest {
    /**
     * Runs the main looper a frame on. Compose's global snapshot manager starts once per process and is
     * tied to the first test's looper, so state changes are sent on by hand.
     */
    private static void settle() {
        Snapshot.Companion.sendApplyNotifications();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    private static final ActionHandler NONE = new ActionHandler() {
        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    };

    /** Lets the HUD settle until it shows {@code label}, then clicks it. */
    private static void click(View root, String label) throws InterruptedException {
        List<String> shown = ScreenTexts.of(root);
        for (int i = 0; i < 100 && !shown.contains(label); i++) {
            settle();
            Thread.sleep(20);
            shown = ScreenTexts.of(root);
        }
        assertTrue(label + " not clickable in " + shown, ScreenTexts.click(root, label));
        settle();
    }

    @Test(timeout = 120_000)
    public void speedZoomAndVolumeChosenInTheHudReachThePlayer() throws Exception {
        ActivityController<ComponentActivity> started = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity activity = started.get();
        PlayerController player = new PlayerController(0);
        player.setTitles("Film", "", null);
        SuspendFunction2 hud = new SuspendFunction2() {
            @Override
            public Object invoke(Object composer, Object changed) {
                ComposeUiHelper.PlayerHud(player, NONE, NONE, NONE, false, null, null, NONE, NONE, NONE, NONE, NONE, null,
                        Collections.emptyList(), null, null, null, null, null, 0L, Boolean.TRUE, NONE, Boolean.FALSE, NONE,
                        NONE, NONE, false, NONE, NONE, null, null, MediaConstants.b, ty1.of(composer), 0);
                return Unit.INSTANCE;
            }
        };
        ComponentActivityKt.setContent(activity, null, (Function2<Composer, Integer, Unit>) (Object) new od0(-1, true, hud));
        View root = activity.getWindow().getDecorView();

        click(root, "Speed");
        click(root, "1.5x");
        assertEquals(1.5f, (Float) player.g().getValue(), 0.001f);
        click(root, "Aspect");
        click(root, activity.getString(ZoomMode.STRETCH.getLabelRes()));
        assertEquals(ZoomMode.STRETCH, player.D().getValue());
        // The volume popover's "+" and "-" are the first commit's PlayerActionCallback ids 11 and 5 (5 points a step).
        click(root, "Volume");
        click(root, "+");
        assertEquals(105, ((Integer) player.d().getValue()).intValue());
        click(root, "-");
        click(root, "-");
        assertEquals(95, ((Integer) player.d().getValue()).intValue());
        started.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }
}
