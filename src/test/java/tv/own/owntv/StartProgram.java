/*
 * Launches MainActivity in a Robolectric host at a television screen size and lets the main looper
 * run. It then reads the window's decor view twice: once for its visible texts through
 * ScreenTexts, and once drawn into a bitmap that is written out as a PNG.
 */
package tv.own.owntv;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program as a user would (MainActivity under Robolectric, its host here), prints what
 * its first screen shows and saves a screenshot: `mvn -q test -Dtest=StartProgram`
 * (the PNG goes to target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class StartProgram {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the messages posted during setup, so texts and layout added after the first frame
        // are included.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        for (String text : ScreenTexts.of(root)) {
            shown.append("  ").append(text).append('\n');
        }
        System.out.println("First screen of " + activity.getClass().getName() + ":\n" + shown);
        // Math.max(1, ...) keeps the bitmap at least 1×1, since createBitmap rejects a zero width
        // or height when the view has not been given a size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
