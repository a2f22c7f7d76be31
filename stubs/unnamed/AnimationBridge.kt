// Bridge to compose-animation functions whose defaults Java cannot reach ($default methods are
// synthetic), for the Java stand-in xr0; hands on to compose-animation.
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.ui.Modifier

object AnimationBridge {
    /** Modifier.animateContentSize() with the library's default spring. */
    @JvmStatic
    fun animateContentSize(modifier: Modifier): Modifier = modifier.animateContentSize()
}
