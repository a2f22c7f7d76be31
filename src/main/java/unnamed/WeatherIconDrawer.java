/*
 * Draws one weather icon for a condition string into a Compose DrawScope. All positions are given
 * on a 0 to 100 grid and scaled by a unit taken from the canvas, so the icon keeps its shape at
 * any size. Each recognised condition combines sun, moon, cloud, rain, bolt, fog or snow shapes
 * from WeatherDrawing and IconCanvas in stacking order. Any other string draws a single large
 * cloud.
 */
package unnamed;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;

import kotlin.Unit;

public final class WeatherIconDrawer implements CoroutineResumer {
    public final String condition;
    public final long rainColor;
    public final long sunColor;
    public final long moonColor;
    public final long cloudColor;
    public final long fogColor;
    public final long snowColor;
    public final long boltColor;

    public WeatherIconDrawer(String condition, long rainColor, long sunColor, long moonColor, long cloudColor, long fogColor, long snowColor, long boltColor) {
        this.condition = condition;
        this.rainColor = rainColor;
        this.sunColor = sunColor;
        this.moonColor = moonColor;
        this.cloudColor = cloudColor;
        this.fogColor = fogColor;
        this.snowColor = snowColor;
        this.boltColor = boltColor;
    }

    @Override
    public final Object invoke(Object input) {
        DrawScope canvas = (DrawScope) input;
        canvas.getClass();
        // one unit is a hundredth of the shorter side
        float unit = SizeUtil.minSide(IconCanvas.size(canvas)) / 100.0f;
        Fill fill = Brushes.SOLID;
        String condition = this.condition;
        long rainColor = this.rainColor;
        long sunColor = this.sunColor;
        long moonColor = this.moonColor;
        long cloudColor = this.cloudColor;
        // Dispatch is on the string's hash, with equals guarding each case. A different string
        // with the same hash therefore falls back to the large default cloud, as does any
        // unrecognised condition; condition must be non-null.
        switch (condition.hashCode()) {
            case -1796926788:
                if (!condition.equals("partlyDay")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                // The sun, like the moon in partlyNight, is drawn before the cloud, so the later
                // cloud paints over its lower right.
                WeatherDrawing.drawSun(unit, 36.0f, 36.0f, 17.0f, sunColor, canvas);
                WeatherDrawing.drawCloud(unit, 56.0f, 60.0f, 1.0f, cloudColor, canvas);
                break;
            case -1357518620:
                if (!condition.equals("cloudy")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                // The second cloud is smaller, at scale 0.82, and shifted down and right, so it is
                // drawn over the first.
                WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                WeatherDrawing.drawCloud(unit, 60.0f, 62.0f, 0.82f, cloudColor, canvas);
                break;
            case -1334895388: {
                if (!condition.equals("thunder")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                // The cloud sits high, at y 35, leaving the lower half for the bolt and the rain.
                // The bolt is a six-point polygon running from (52, 48) down to a tip at (44, 96),
                // and the rain is drawn last.
                WeatherDrawing.drawCloud(unit, 50.0f, 35.0f, 1.05f, cloudColor, canvas);
                Path bolt = PathFactory.create();
                bolt.moveTo(52.0f * unit, 48.0f * unit);
                bolt.lineTo(40.0f * unit, 74.0f * unit);
                bolt.lineTo(53.0f * unit, 71.0f * unit);
                bolt.lineTo(44.0f * unit, 96.0f * unit);
                bolt.lineTo(70.0f * unit, 63.0f * unit);
                bolt.lineTo(56.0f * unit, 66.0f * unit);
                bolt.close();
                IconCanvas.drawPath(canvas, bolt, this.boltColor, fill, 52);
                WeatherDrawing.drawRain(canvas, unit, 28.0f, 66.0f, 2, rainColor);
                break;
            }
            case -748837429:
                if (!condition.equals("clearNight")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                WeatherDrawing.drawMoon(unit, 50.0f, 50.0f, 28.0f, moonColor, canvas);
                break;
            case -260330696:
                if (!condition.equals("partlyNight")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                WeatherDrawing.drawMoon(unit, 36.0f, 35.0f, 20.0f, moonColor, canvas);
                WeatherDrawing.drawCloud(unit, 56.0f, 60.0f, 1.0f, cloudColor, canvas);
                break;
            case 101566:
                if (!condition.equals("fog")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                // Fog is a small cloud above four bands. Each call gets two points at the same
                // height, from x 12 to x 88, with width 5 units and the fog colour at 0.74 alpha.
                WeatherDrawing.drawCloud(unit, 50.0f, 36.0f, 0.9f, cloudColor, canvas);
                for (int i = 0; i < 4; i++) {
                    long color = Color2.withAlpha(this.fogColor, 0.74f);
                    // Band heights step by 12 from 58, giving 58, 70, 82 and 94.
                    float y = i * 12.0f + 58.0f;
                    IconCanvas.drawDot(canvas, color, WeatherDrawing.pointAt(unit, 12.0f, y), WeatherDrawing.pointAt(unit, 88.0f, y), unit * 5.0f, 1, 480);
                }
                break;
            case 3492756:
                if (!condition.equals("rain")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                WeatherDrawing.drawCloud(unit, 50.0f, 36.0f, 1.05f, cloudColor, canvas);
                WeatherDrawing.drawRain(canvas, unit, 30.0f, 60.0f, 4, rainColor);
                break;
            case 3535235:
                if (!condition.equals("snow")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                WeatherDrawing.drawCloud(unit, 50.0f, 36.0f, 1.05f, cloudColor, canvas);
                // Three flakes are centred at x 32, 52 and 72. The i % 2 term moves only the
                // middle one down, to y 69, while the outer two sit at 65.
                for (int i = 0; i < 3; i++) {
                    float x = i * 20.0f + 32.0f;
                    float y = i % 2 * 4.0f + 65.0f;
                    float stroke = unit * 3.0f;
                    // Each flake is four strokes through its centre: the horizontal and vertical
                    // ones reach 7 units each side, and the two diagonals reach 5 units along each
                    // axis.
                    long left = WeatherDrawing.pointAt(unit, x - 7.0f, y);
                    long right = WeatherDrawing.pointAt(unit, x + 7.0f, y);
                    long snowColor = this.snowColor;
                    IconCanvas.drawDot(canvas, snowColor, left, right, stroke, 1, 480);
                    IconCanvas.drawDot(canvas, snowColor, WeatherDrawing.pointAt(unit, x, y - 7.0f), WeatherDrawing.pointAt(unit, x, 7.0f + y), stroke, 1, 480);
                    float leftX = x - 5.0f;
                    float topY = y - 5.0f;
                    long topLeft = WeatherDrawing.pointAt(unit, leftX, topY);
                    float rightX = x + 5.0f;
                    float bottomY = y + 5.0f;
                    IconCanvas.drawDot(canvas, snowColor, topLeft, WeatherDrawing.pointAt(unit, rightX, bottomY), stroke, 1, 480);
                    IconCanvas.drawDot(canvas, snowColor, WeatherDrawing.pointAt(unit, rightX, topY), WeatherDrawing.pointAt(unit, leftX, bottomY), stroke, 1, 480);
                }
                break;
            case 109799703:
                if (!condition.equals("sunny")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                // Sunny centres a bigger sun at (50, 50) with 23, where partlyDay uses 17 at (36,
                // 36).
                WeatherDrawing.drawSun(unit, 50.0f, 50.0f, 23.0f, sunColor, canvas);
                break;
            case 1920502996:
                if (!condition.equals("drizzle")) {
                    WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                    break;
                }
                WeatherDrawing.drawCloud(unit, 50.0f, 38.0f, 1.0f, cloudColor, canvas);
                // Drizzle reuses the rain drawing, with the cloud at y 38 instead of rain's 36 and
                // the rain colour faded to 0.72 alpha.
                WeatherDrawing.drawRain(canvas, unit, 35.0f, 62.0f, 3, Color2.withAlpha(rainColor, 0.72f));
                break;
            default:
                WeatherDrawing.drawCloud(unit, 46.0f, 48.0f, 1.15f, cloudColor, canvas);
                break;
        }
        return Unit.INSTANCE;
    }
}
