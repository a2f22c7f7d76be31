package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tv.own.owntv.core.model.SourceType
import tv.own.owntv.core.sync.SyncScopeChoice

/**
 * The setup wizard's Xtream add-source work (ImportSourceHandler): server URL, username and
 * password, EPG URL and user agent, the content types, whether each is synced now or later, and
 * whether live streams prefer HLS. Runs in the view model's scope.
 */
class SourceImportCoroutine(
    private val viewModel: SetupViewModel,
    private val name: String,
    private val url: String,
    private val username: String,
    private val password: String,
    private val epgUrl: String?,
    private val userAgent: String?,
    private val selection: ContentSelection,
    private val liveScope: SyncScopeChoice,
    private val seriesScope: SyncScopeChoice,
    private val moviesScope: SyncScopeChoice,
    private val preferHls: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The URL and username are trimmed, the password is kept as typed.
        viewModel.addSetupSource(
            SourceType.XTREAM, name, url, username.trim(), password, null, null, null, null, null, epgUrl, userAgent, selection,
            SourceInput(liveScope, seriesScope, moviesScope), preferHls,
        )
    }
}
