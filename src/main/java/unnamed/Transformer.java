package unnamed;

import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;

/**
 * Maps a single TwoWayConverter to a VectorizedAnimationSpec (compose-animation's AnimationSpec.vectorize, as R8 kept it).
 */
public interface Transformer {
    VectorizedAnimationSpec transform(TwoWayConverter input);
}
