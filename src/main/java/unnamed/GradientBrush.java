package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The draw block of GradientBrushPainter (plainest form its captures show): the radial glow and the
// lower accent tint over the whole area, then the top fade over the first topFade pixels.
public final class GradientBrush implements Function1<DrawScope, Unit> {
    public final Brush glow;
    public final Brush lowerTint;
    public final Brush topFadeBrush;
    public final float topFade;

    public GradientBrush(Brush glow, Brush lowerTint, Brush topFadeBrush, float topFade) {
        this.glow = glow;
        this.lowerTint = lowerTint;
        this.topFadeBrush = topFadeBrush;
        this.topFade = topFade;
    }

    @Override
    public Unit invoke(DrawScope scope) {
        long packed = GradientBrushes.drawSize(scope);
        float width = Float.intBitsToFloat((int) (packed >>> 32));
        float height = Float.intBitsToFloat((int) packed);
        GradientBrushes.fillRect(scope, glow, width, height);
        GradientBrushes.fillRect(scope, lowerTint, width, height);
        GradientBrushes.fillRect(scope, topFadeBrush, width, topFade);
        return Unit.INSTANCE;
    }
}
