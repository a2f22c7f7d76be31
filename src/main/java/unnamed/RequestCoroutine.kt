/*
 * Performs one of six suspending actions selected by index, reading number, receiver and payload
 * differently in each branch. Branch 2 builds an authorized request from the receiver path and the
 * client's token, executes it with a RetryPolicy built from number, and returns the body of a 2xx
 * response. The other branches scroll, update stores or run a delayed callback, and return Unit.
 */
package unnamed

import java.util.ArrayList
import kotlinx.coroutines.delay
import unnamed.Request
import tv.own.owntv.core.settings.RemoteShortcutPress
import tv.own.owntv.player.LivePreviewEngine
import androidx.compose.foundation.gestures.ScrollScope

class RequestCoroutine(
    private val index: Int,
    private val number: Int,
    private val receiver: Any?,
    private val payload: Any
) {

    suspend fun invokeSuspend(scope: Any?): Any? {
        when (index) {
            0 -> {
                val handle = payload as hr2
                val request = ListScrollScope(0, scope as ScrollScope, handle)
                val spec = (handle.state.value as PlayerHandleState).animationSpec
                ClockPolicy.animateTo(request, number, 100, spec)
                return Unit
            }
            1 -> {
                val store = (receiver as LivePreviewEngine).store
                store.update(payload as String, number)
                return Unit
            }
            2 -> {
                val api = payload as ApiClient
                val builder = Request.Builder()
                builder.url("https://api.example/api/v1" + (receiver as String))
                // A null token throws IllegalArgumentException before any call is created.
                val token = requireNotNull(api.token)
                builder.header("Authorization", "Bearer $token")
                builder.header("X-Client-Type", "native")
                val request = builder.build()
                val call = api.httpClient.newCall(request)
                // Zero or a negative number throws IllegalArgumentException after the call is
                // created but before it runs.
                require(number > 0)
                val result: HttpResult = CoroutineUtils.execute(call, RetryPolicy(number, 2))
                // Any status outside 200..299 throws IllegalStateException instead of returning a
                // body.
                check(result.code in 200 until 300)
                return result.body
            }
            3 -> {
                val items = receiver as ArrayList<*>
                if (!items.isEmpty()) {
                    val handle = payload as hr2
                    // Clamps into valid positions, so number 12 with 5 items scrolls to index 4
                    // and -3 scrolls to 0.
                    val target = number.coerceIn(0, items.size - 1)
                    handle.scrollToIndex(target)
                }
                return Unit
            }
            4 -> {
                delay(600L)
                // Only act if no newer selection happened during the delay
                if (number == (receiver as PlayerViewModel).selectionToken) {
                    @Suppress("UNCHECKED_CAST")
                    (payload as () -> Unit)()
                }
                return Unit
            }
            else -> {
                val shortcuts = (receiver as StreamRepository).shortcutStore
                shortcuts.assignShortcut(number, payload as RemoteShortcutPress)
                return Unit
            }
        }
    }
}
