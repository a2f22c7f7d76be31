package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The modifiers, spacing and colour scheme of the shell's body (ShellScreen): the Java body
 * composes, these build what it passes (Modifier chains and the dark colour scheme of a TV).
 */
object ShellStyle {
    /** The shell's colour scheme: material3's dark scheme. */
    @JvmStatic
    fun colorScheme(): e84 = e84(darkColorScheme())

    /** The whole screen on the scheme's background. */
    @JvmStatic
    fun root(background: Long): Modifier = Modifier.fillMaxSize().background(Color(background.toULong()))

    /** The navigation rail: full height, 240 dp wide, on the surface colour. */
    @JvmStatic
    fun rail(surface: Long): Modifier =
        Modifier.fillMaxHeight().width(240.dp).background(Color(surface.toULong())).padding(horizontal = 16.dp, vertical = 32.dp)

    /** One entry of the rail: rounded, highlighted when selected, selectable with the remote. */
    @JvmStatic
    fun railItem(selected: Boolean, highlight: Long, onClick: () -> Unit): Modifier =
        Modifier.fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(if (selected) Color(highlight.toULong()).copy(alpha = 0.24f) else Color.Transparent, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)

    /** The content area beside the rail (the caller adds the row weight). */
    @JvmStatic
    fun content(modifier: Modifier): Modifier = modifier.fillMaxHeight().padding(horizontal = 48.dp, vertical = 40.dp)

    /** Space below a line of text. */
    @JvmStatic
    fun line(): Modifier = Modifier.padding(bottom = 12.dp)

    /** A player's video in the area: its width, at 16:9. */
    @JvmStatic
    fun video(): Modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)

    /** The vertical spacing of the rail's and the content's lines. */
    @JvmStatic
    fun spacing(): Arrangement.Vertical = Arrangement.spacedBy(4.dp)
}
