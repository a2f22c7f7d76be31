/*
 * Builds three brushes for drawing behind content from a cache draw scope. They are a short top
 * fade from the top color to transparent, a large radial glow in the glow color, and a lower tint
 * in the accent color. The emphasized flag raises the alpha of both the glow and the tint. invoke
 * takes the scope as its argument and returns what onDrawBehind returns for a GradientBrush that
 * carries the glow, the tint, the top fade and its height.
 */
package unnamed;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.LinearGradient;

import java.util.List;

public final class GradientBrushPainter implements CoroutineResumer {
    public final long topColor;
    public final long glowColor;
    public final boolean emphasized;

    public GradientBrushPainter(final long topColor, final long glowColor, final boolean emphasized) {
        this.topColor = topColor;
        this.glowColor = glowColor;
        this.emphasized = emphasized;
    }

    @Override
    public final Object invoke(final Object o) {
        final CacheDrawScope drawScope = (CacheDrawScope)o;
        drawScope.getClass();
        // The fade height is two density units in pixels, so a density of 3 gives 6 pixels. The
        // same value ends the top gradient and is handed to GradientBrush.
        final float topFade = drawScope.getDensity() * 2.0f;
        final Color2[] colors = { new Color2(Color2.withAlpha(this.topColor, 0.42f)), new Color2(Color2.transparent) };
        final LinearGradient linear = MediaTypeConverter.linear(Helpers.colorsOf(colors), 0.0f, topFade, 10);
        float glowAlpha;
        if (this.emphasized) {
            glowAlpha = 0.055f;
        }
        else {
            glowAlpha = 0.032f;
        }
        final Color2[] colors2 = { new Color2(Color2.withAlpha(this.glowColor, glowAlpha)), new Color2(Color2.transparent) };
        final List list = Helpers.colorsOf(colors2);
        // The cache size packs the width's float bits in the high 32 bits and the height's in the
        // low 32 bits. centerX is 16% of the width, capped at 120 density units: width 1920 at
        // density 2 gives min(307.2, 240) = 240.
        final float centerX = Math.min(Float.intBitsToFloat((int)(GradientBrushes.cacheSize(drawScope) >> 32)) * 0.16f, drawScope.getDensity() * 120.0f);
        // The minus sign puts the glow center above the top edge, by 8% of the height but never
        // more than 20 density units.
        final float centerY = -Math.min(Float.intBitsToFloat((int)(GradientBrushes.cacheSize(drawScope) & 0xFFFFFFFFL)) * 0.08f, drawScope.getDensity() * 20.0f);
        // Packs x into the high and y into the low 32 bits.
        final long center = (Float.floatToRawIntBits(centerY) & 0xFFFFFFFFL) | ((long)Float.floatToRawIntBits(centerX) << 32);
        // The radius is 1.45 times the longer side, but never less than 260 density units.
        final float radius = Math.max(SizeUtil.maxSide(GradientBrushes.cacheSize(drawScope)) * 1.45f, drawScope.getDensity() * 260.0f);
        final RadialGradient glow = new RadialGradient(list, center, radius);
        final Color2[] colors3 = { new Color2(Color2.transparent), new Color2(Color2.withAlpha(Color2.accentColor, this.emphasized ? 0.045f : 0.018f)) };
        // The tint runs from transparent to accent, with 58% of the height and the full height
        // passed as its two positions.
        return drawScope.onDrawBehind(new GradientBrush(glow, MediaTypeConverter.linear(Helpers.colorsOf(colors3), Float.intBitsToFloat((int)(GradientBrushes.cacheSize(drawScope) & 0xFFFFFFFFL)) * 0.58f, Float.intBitsToFloat((int)(GradientBrushes.cacheSize(drawScope) & 0xFFFFFFFFL)), 8), linear, topFade));
    }
}
