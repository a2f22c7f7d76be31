/*
 * Turns a pointer offset reported by the node held in owner into a centered, scaled target. It
 * then uses the animated amount to ease a scale factor and an offset that moves from anchorOffset
 * toward that target. Positions are two floats packed into one long, with X in the high 32 bits
 * and Y in the low 32. The enabled flag gates both readers and updateOffset.
 */
package unnamed;

import androidx.compose.animation.core.EasingKt;
import kotlinx.coroutines.CoroutineScope;

public final class DragSpringState {
    public final CoroutineScope config;
    public final FadeAnimator amount;
    public long currentOffset;
    public long anchorOffset;
    public long targetOffset;
    public long size;
    public float scale;
    public boolean enabled;
    public Object owner;
    public ColorStop lastPosition;

    public DragSpringState(CoroutineScope config) {
        // Throws NullPointerException for a null scope before anything is stored.
        config.getClass();
        this.config = config;
        this.amount = FlowOperators.a(1.0f);
        this.currentOffset = 0L;
        this.anchorOffset = 0L;
        this.targetOffset = 0L;
        this.size = 0L;
        this.scale = 1.0f;
        this.enabled = true;
    }

    public final float fractionForDistance(float maxDistanceDp) {
        // The amount is multiplied by 220 and then divided by maxDistanceDp. For example, amount
        // 0.5 gives 110, so the offset uses 110/220 = 0.5 and the scale uses 110/140 ≈ 0.79 before
        // easing.
        float progress = ((Number) amount.d()).floatValue() * 220f;
        float rawFraction = Closeables2.q(progress / maxDistanceDp, 0.0f, 1.0f);
        return EasingKt.getFastOutSlowInEasing().transform(rawFraction);
    }

    public final float scaleFactor() {
        // A disabled state pins the scale at 1 whatever the amount is.
        if (!enabled) return 1.0f;
        float eased = fractionForDistance(140f);
        float targetScale = 1.1794872f;
        return CoroutineBuilder.N(targetScale, 1.0f, eased);
    }

    public final long interpolatedOffset() {
        // 0L packs two 0.0f floats, so a disabled state reports no offset.
        if (!enabled) return 0L;
        float eased = fractionForDistance(220f);
        // Both longs are unpacked, and X and Y are each blended separately with the same eased
        // fraction.
        float startHi = Float.intBitsToFloat((int) (anchorOffset >> 32));
        float startLo = Float.intBitsToFloat((int) (anchorOffset & 0xFFFFFFFFL));
        float targetHi = Float.intBitsToFloat((int) (targetOffset >> 32));
        float targetLo = Float.intBitsToFloat((int) (targetOffset & 0xFFFFFFFFL));
        float x = CoroutineBuilder.N(startHi, targetHi, eased);
        float y = CoroutineBuilder.N(startLo, targetLo, eased);
        long bitsX = (long) Float.floatToRawIntBits(x);
        long bitsY = (long) Float.floatToRawIntBits(y);
        return (bitsX << 32) | (bitsY & 0xFFFFFFFFL);
    }

    public final long toRelativeOffset(long offset) {
        float width = Float.intBitsToFloat((int) (size >> 32));
        // A non-positive width or height returns 0L, which is two zero floats, and this also
        // avoids dividing by zero.
        if (width <= 0.0f) return 0L;
        float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
        if (height <= 0.0f) return 0L;

        float offsetX = Float.intBitsToFloat((int) (offset >> 32));
        float dividedX = offsetX / width;
        // Subtracting 0.5 centers the value, then X is multiplied by 12 and Y by 8. For example,
        // size 200x100, offset (150, 25) and scale 1 give (0.25*12, -0.25*8) = (3, -2).
        float centeredX = dividedX - 0.5f;
        float scaledX = centeredX * 12.0f * scale;

        float offsetY = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        float dividedY = offsetY / height;
        float centeredY = dividedY - 0.5f;
        float scaledY = centeredY * 8.0f * scale;

        long bitsX = (long) Float.floatToRawIntBits(scaledX);
        long bitsY = (long) Float.floatToRawIntBits(scaledY);
        return (bitsX << 32) | (bitsY & 0xFFFFFFFFL);
    }

    public final void updateOffset(long offset, Object modifierNode) {
        // Throws NullPointerException for a null node, and calls from any node other than owner
        // are ignored by identity.
        modifierNode.getClass();
        if (owner != modifierNode) return;

        // Negated comparisons so that NaN coordinates are rejected too
        float absX = Math.abs(Float.intBitsToFloat((int) (offset >> 32)));
        if (!(absX <= Float.MAX_VALUE)) return;

        float absY = Math.abs(Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)));
        if (!(absY <= Float.MAX_VALUE)) return;

        // This runs after the finiteness checks, so a disabled state keeps its previous
        // lastPosition and target.
        if (!enabled) return;

        // lastPosition keeps the raw offset, while targetOffset gets the centered, scaled form.
        lastPosition = new ColorStop(offset);
        targetOffset = toRelativeOffset(offset);
    }
}
