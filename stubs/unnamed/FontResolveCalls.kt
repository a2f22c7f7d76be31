// Kotlin helper for the R8-renamed font-resolution stand-ins (FontResolverImpl): calls ui-text's
// FontFamily.Resolver.resolve (a mangled name Java can't call) with the boxed style and synthesis
// values rebuilt from their ints. Hands on to compose ui-text.
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

object FontResolveCalls {
    // FontFamily.Resolver.resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
    @JvmStatic
    fun resolve(resolver: FontFamily.Resolver, family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): State<Any> =
        resolver.resolve(family, weight, FontStyle(style), synthesisOf(synthesis))

    // FontSynthesis's constructor is internal: its constants by value (0 None, 1 Weight, 2 Style, else All)
    @JvmStatic
    fun synthesisOf(value: Int): FontSynthesis = when (value) {
        0 -> FontSynthesis.None
        1 -> FontSynthesis.Weight
        2 -> FontSynthesis.Style
        else -> FontSynthesis.All
    }

    // The boxed FontSynthesis's value (its getter is internal): by its constants, as synthesisOf
    @JvmStatic
    fun synthesisValue(boxed: Any): Int = when (boxed as FontSynthesis) {
        FontSynthesis.None -> 0
        FontSynthesis.Weight -> 1
        FontSynthesis.Style -> 2
        else -> 3
    }
}
