/*
 * Sets a size-dependent shader on a paint, building it through the subclass's createShader only
 * when the size differs from the cached one. applyToPaint keeps shaderCache and cachedSize in
 * step, then writes color, shader and alpha to the paint only where they differ.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public abstract class BrushShaderCache extends Painter {
    public ShaderHolder shaderCache;
    /**
     * Starting value, restored whenever an unspecified size clears the cache.
     */
    public long cachedSize = 9205357640488583168L;
    @Override
    public final void applyToPaint(float alpha, long size, PaintScope paint) {
        ShaderHolder holder = this.shaderCache;
        Shader shader = null;
        if (holder == null || !SizeUtil.sameSize(this.cachedSize, size)) {
            // An unspecified size yields no shader, so the cache is dropped and the paint ends up
            // with a null shader.
            if (SizeUtil.isUnspecified(size)) {
                holder = null;
                this.shaderCache = null;
                this.cachedSize = 9205357640488583168L;
            } else {
                holder = this.shaderCache;
                if (holder == null) {
                    holder = new ShaderHolder();
                    this.shaderCache = holder;
                }
                holder.shader = createShader(size);
                this.shaderCache = holder;
                this.cachedSize = size;
            }
        }
        long color = paint.color();
        long unspecified = ColorSpace.unpack;
        if (!ColorMath.equalColors(color, unspecified)) {
            paint.setColor(unspecified);
        }
        if (!EqualityUtils.areEqual(
                (Shader) paint.getShader(),
                holder != null ? (Shader) holder.shader : null)) {
            paint.setShader(holder != null ? (Shader) holder.shader : shader);
        }
        // The framework alpha is an int from 0 to 255 and is scaled to a fraction before the
        // comparison; e.g. 255 gives 1.0, so an alpha of 1.0 skips the set.
        if (((Paint) paint.asFrameworkPaint()).getAlpha() / 255.0f == alpha) return;
        paint.setAlpha(alpha);
    }

    public abstract Shader createShader(long size);
}
