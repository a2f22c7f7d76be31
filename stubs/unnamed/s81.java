// Stand-in name for the holder of an animation-core Easing (R8-renamed; a = the easing, whose a(x) is
// Easing.transform(x)). The glass drag spring eases its progress with it: FastOutSlowInEasing.
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

public final class s81 {
    // EasingKt.FastOutSlowInEasing
    public static final Ease a = new Ease(EasingKt.getFastOutSlowInEasing());

    private s81() {
    }

    /** An Easing under its renamed member. */
    public static final class Ease {
        public final Easing easing;

        public Ease(Easing easing) {
            this.easing = easing;
        }

        // Easing.transform(fraction)
        public float a(float fraction) {
            return easing.transform(fraction);
        }
    }
}
