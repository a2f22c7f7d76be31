// Bridges to Compose modifier functions whose JVM names are mangled (Dp parameters) or that
// take defaults, so that the Java stand-ins Paddings and ComposeHelpers can call them.
package unnamed

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposeSizeBridge {
    // Modifier.size(size.dp)
    @JvmStatic fun size(m: Modifier, size: Float): Modifier = m.size(size.dp)
    // Modifier.basicMarquee() with its defaults
    @JvmStatic fun marquee(m: Modifier): Modifier = m.basicMarquee()
}
