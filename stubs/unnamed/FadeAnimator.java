// Stand-in name for androidx.compose.animation.core.Animatable<Float, AnimationVector1D> (R8-renamed;
// d = value). Wraps the real Animatable (field animatable).
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationVector1D;

public final class FadeAnimator {
    public final Animatable<Float, AnimationVector1D> animatable;

    public FadeAnimator(Animatable<Float, AnimationVector1D> animatable) {
        this.animatable = animatable;
    }

    // Animatable.value
    public Object d() {
        return animatable.getValue();
    }
}
