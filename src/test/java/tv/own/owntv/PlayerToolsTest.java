package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.shell.VodArea;
import tv.own.owntv.player.ZoomMode;
import unnamed.ExoSubtitleEngine;
import unnamed.LiveFallbackTest;
import unnamed.MovieProgressTest;
import unnamed.PlayerController;

/**
 * Job 7: the player HUD's tools reach the player (speed, zoom, volume). Its own sandbox (native graphics, a TV-sized
 * screen), as the HUD's layout wants.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class PlayerToolsTest {
    /** Lets the HUD settle until it shows {@code label}, then clicks it. */
    private static void click(String label) throws Exception {
        assertTrue(label + " not clickable in " + ScreenTexts.shown(), ScreenTexts.clickWhenShown(label));
        ScreenTexts.settle();
    }

    /** From the start: a movie picked in the Movies section shows the player HUD; its speed, zoom and volume reach the movie's player. */
    @Test(timeout = 120_000)
    public void speedZoomAndVolumeChosenInTheMoviesHudReachThePlayer() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = LiveFallbackTest.notFoundServer(requests);
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            MovieProgressTest.viewerWithSource(db, 9301, "Films", "http://127.0.0.1/films.m3u");
            db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (9301, 9301, 'Quiet Harbor', ?)",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9301.mp4"});
            settings.setActiveProfileId(9301L);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            MovieProgressTest.openSection("Movies");
            click("Quiet Harbor");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            PlayerController player = engine.callbacks.controller;

            click("Speed");
            click("1.5x");
            assertEquals(1.5f, engine.player.getPlaybackParameters().speed, 0.001f);
            click("Aspect");
            click(app.get().getString(ZoomMode.STRETCH.getLabelRes()));
            assertEquals(ZoomMode.STRETCH, player.D().getValue());
            // The volume popover's "+" and "-" are the first commit's PlayerActionCallback ids 11 and 5 (5 points a step).
            click("Volume");
            click("+");
            assertEquals(105, ((Integer) player.d().getValue()).intValue());
            click("-");
            click("-");
            assertEquals(95, ((Integer) player.d().getValue()).intValue());
        } finally {
            MovieProgressTest.endShellCase(app, server, db, 9301, "DELETE FROM movies WHERE sourceId = 9301");
            settings.setActiveProfileId(-1L);
        }
    }
}
