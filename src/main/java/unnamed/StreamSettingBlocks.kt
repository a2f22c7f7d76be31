package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import tv.own.owntv.core.theme.GlassPreset

// The settings blocks that RemoteActionHandler launches in StreamRepository's scope (kinds 1, 2,
// 27, 28 and its default case). Each keeps the (repository, value, completion, kind) form of its
// call site; the completion is always null there. Their bodies are the plainest form the call
// sites show.

/** RemoteActionHandler 27: stores the glass preset picked (StreamRepository.setGlassPreset). */
class ThemeBlock(
    private val repository: StreamRepository,
    private val preset: GlassPreset,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.setGlassPreset(preset)
    }
}

/**
 * RemoteActionHandler 1, 2 and 28 (kinds 3, 4 and 7): an int setting of the settings screen.
 * No file names the reference these opcodes stand for or shows which setting each kind writes,
 * so nothing is written; the call is logged.
 */
class StreamActionBlock(
    @Suppress("UNUSED_PARAMETER") repository: StreamRepository,
    private val value: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.w("StreamRepository", "int setting of kind $kind ($value): no setting known for this kind")
    }
}

/**
 * RemoteActionHandler's default case (kind 8): a boolean setting of the settings screen. No file
 * shows which one, so nothing is written; the call is logged.
 */
class BooleanActionBlock(
    @Suppress("UNUSED_PARAMETER") repository: StreamRepository,
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.w("StreamRepository", "boolean setting of kind $kind ($value): no setting known for this kind")
    }
}
