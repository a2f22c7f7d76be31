/*
 * Defines a composition local for the animation level and helpers that read it. One checks whether
 * animation is on, one maps a level to a string resource, and one builds a spring whose input is
 * scaled by the current level.
 */
package unnamed;

import show.madar.owntv.R;

import tv.own.owntv.core.theme.AnimationLevel;

public abstract class AnimationSupport {
    public static final ClassificationTag LocalAnimationLevel;

    static {
        CompositionDefaults compositionDefaults = new CompositionDefaults(6);
        LocalAnimationLevel = new ClassificationTag(1, compositionDefaults);
    }

    public static final boolean isAnimationEnabled(ty1 composer) {
        // Any level other than OFF counts as enabled, so this is true for FULL.
        return composer.consume(LocalAnimationLevel) != AnimationLevel.OFF;
    }

    public static final int getAnimationLabel(AnimationLevel animationLevel) {
        switch (animationLevel) {
            case FULL:
                return R.string.common_on;
            case OFF:
                return R.string.common_off;
            default:
                // Only FULL and OFF have labels. Any other level reaches the unreachable call, and
                // the 0 after it is returned only if that call returns.
                CoroutineUtil.unreachable();
                return 0;
        }
    }

    public static final AnimationSpec animationSpec(int i, ty1 composer) {
        FloatRange range = SpringDefaults.defaultRange;
        // The int argument goes through the current level's scale before the spring is built with
        // 2 and SpringDefaults.defaultRange.
        return EqualityUtils.spring(((AnimationLevel) composer.consume(LocalAnimationLevel)).scale(i), 2, range);
    }
}
