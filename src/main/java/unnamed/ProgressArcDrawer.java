/*
 * Draws an arc whose length follows a degree value, inside a callback that gets a scope, a
 * composer and an int flag word, and either draws or skips.
 */
package unnamed;

import kotlin.Unit;

public final class ProgressArcDrawer implements DrawFunction {
    public final float fraction;

    public ProgressArcDrawer(float f) {
        this.fraction = f;
    }

    @Override // unnamed.DrawFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        jv scope = (jv) obj;
        ty1 composer = (ty1) obj2;
        int intValue = (Integer) obj3;
        scope.getClass();
        if ((intValue & 6) == 0) {
            intValue |= composer.f(scope) ? 4 : 2;
        }
        if (composer.R(intValue & 1, (intValue & 19) != 18)) {
            // Example: fraction 90 gives 90/360 = 0.25, so the length is a quarter of d() less 12;
            // values above 360 clamp to 1 and negatives to 0.
            float f = scope.d() - 12.0f;
            ComposeStyles.SubtitleStyleContent(Helpers.arc(Closeables2.clip(Strings.pad(Geometry.extent(Geometry.sweep(ComposeHelpers.scaleRange(Closeables2.clamp(this.fraction / 360.0f, 0.0f, 1.0f) * f, 2), 12.0f), 38.0f), Dimens.of(6.0f)), Color2.DEFAULT, KeyEventMapper.DEFAULT), 2.0f, ColorConv.argb(2566914048L), Dimens.of(6.0f)), composer, 0);
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }
}
