package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tv.own.owntv.core.model.SourceType
import tv.own.owntv.core.sync.SyncScopeChoice

/**
 * The setup wizard's M3U add-source work (SourceAddHandler, kind 1): playlist URL, EPG URL, user
 * agent and the content types, all synced now. Runs in the view model's scope.
 */
class SourceAddCoroutine(
    private val viewModel: SetupViewModel,
    private val name: String,
    private val url: String,
    private val epgUrl: String?,
    private val userAgent: String?,
    private val selection: ContentSelection,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addSetupSource(
            SourceType.M3U, name, url, null, null, null, null, null, null, null, epgUrl, userAgent, selection,
            SourceInput(SyncScopeChoice.Now, SyncScopeChoice.Now, SyncScopeChoice.Now), false,
        )
    }
}
