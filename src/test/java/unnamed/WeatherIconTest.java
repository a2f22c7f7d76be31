/*
 * Renders WeatherIconDrawer onto a real 100 x 100 ARGB bitmap with Robolectric's native graphics,
 * then checks single pixels. A partly sunny day must show the sun at top left and the cloud in the
 * middle, leaving a corner transparent. An unknown condition must show the cloud with no sun. The
 * sun and cloud arguments get their own colours and every other argument gets blue, so a pixel's
 * colour tells which part drew it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 24: the weather icons drawn on their 100-unit grid, by condition. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherIconTest {
    /**
     * Opaque red and opaque white as ARGB ints, the form Bitmap.getPixel returns.
     */
    private static final int SUN = 0xFFFF0000;
    private static final int CLOUD = 0xFFFFFFFF;

    /** The icon of a condition drawn on a 100 x 100 bitmap. */
    private static Bitmap draw(String condition) throws Exception {
        // A Compose Color keeps an sRGB colour's ARGB in its upper 32 bits, so shifting the int
        // left by 32 gives that colour. For example, SUN becomes 0xFFFF000000000000; the cast
        // sign-extends, but the shift pushes those extended bits out.
        long sun = ((long) SUN) << 32;
        long cloud = ((long) CLOUD) << 32;
        // Opaque blue for every other colour argument, so red and white can only come from the sun
        // and cloud arguments.
        long other = 0xFF0000FFL << 32;
        WeatherIconDrawer drawer = new WeatherIconDrawer(condition, other, sun, other, cloud, other, other, other);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = AndroidCanvas_androidKt.Canvas(new android.graphics.Canvas(bitmap));
        // A Compose Size packs the raw float bits of width in the high 32 bits and height in the
        // low 32 bits. Here both are 100f.
        long size = ((long) Float.floatToRawIntBits(100f) << 32) | (Float.floatToRawIntBits(100f) & 0xFFFFFFFFL);
        Function1<DrawScope, Unit> block = scope -> {
            drawer.invoke(scope);
            return Unit.INSTANCE;
        };
        // Kotlin gives a function that takes an inline value class such as Size a suffixed JVM
        // name, draw-yzxVdVo. Java can't call it by its plain name, so it is found and invoked by
        // reflection.
        Method drawMethod = CanvasDrawScope.class.getMethod("draw-yzxVdVo", Density.class, LayoutDirection.class, Canvas.class,
                long.class, Function1.class);
        // Density 1 with font scale 1 makes one unit one pixel, so the icon's 100-unit grid maps
        // onto the bitmap pixel for pixel.
        drawMethod.invoke(new CanvasDrawScope(), DensityKt.Density(1f, 1f), LayoutDirection.Ltr, canvas, size, block);
        return bitmap;
    }

    @Test
    public void partlySunnyDrawsSunBehindCloudAndUnknownDrawsTheCloud() throws Exception {
        Bitmap partly = draw("partlyDay");
        assertEquals(SUN, partly.getPixel(26, 26));
        assertEquals(CLOUD, partly.getPixel(58, 62));
        // The bottom-left corner stays fully transparent (0), showing that the icon does not fill
        // the whole bitmap.
        assertEquals(0, partly.getPixel(2, 97));

        // A condition the icons don't know: the large cloud alone, no sun.
        Bitmap unknown = draw("hail");
        assertEquals(CLOUD, unknown.getPixel(46, 48));
        assertNotEquals(SUN, unknown.getPixel(26, 26));
    }
}
