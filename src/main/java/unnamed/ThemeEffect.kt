package unnamed

import tv.own.owntv.core.theme.AnimationLevel

/**
 * The root content's effect (LaunchedEffect keyed on glass on, glow and the animation level): the
 * shared drag spring of the glass surfaces follows the focus only while glass is on, focused glass
 * glows and animations are on; otherwise it stays at rest.
 */
class ThemeEffect(
    private val dragSpring: DragSpringState,
    private val enabled: Boolean,
    private val settings: ThemeSettings,
    private val animationLevel: zw3,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        dragSpring.enabled = enabled && settings.glow && animationLevel.value != AnimationLevel.OFF
        return kotlin.Unit
    }
}
