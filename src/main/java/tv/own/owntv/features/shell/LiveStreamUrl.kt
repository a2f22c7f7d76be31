package tv.own.owntv.features.shell

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CacheRequest
import unnamed.SourceDao
import unnamed.StalkerApi

/**
 * The live engine's stream URL (LiveEngine.streamUrlOf): a channel of a Stalker source plays
 * the link that the portal's live `create_link` gives for its command; every other channel plays
 * its row's stream URL. Null when the link can't be had. The source row's User-Agent (null when blank) goes into
 * [userAgents] under the source's id (LiveEngine.sourceUserAgents).
 */
fun liveStreamUrl(sources: SourceDao, stalker: StalkerApi, userAgents: MutableMap<Long, String?>): suspend (Any?) -> String? = { request ->
    val channel = request as CacheRequest
    withContext(Dispatchers.IO) {
        val source = sources.getChannel(channel.sourceId)
        userAgents[channel.sourceId] = source?.userAgent?.takeIf { it.isNotBlank() }
        val cmd = channel.streamUrl
        if (source == null || cmd == null || !StalkerApi.supports(source)) {
            cmd
        } else {
            try {
                stalker.resolveStreamUrl(source, cmd, false, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("OwnTVLive", "stalker resolve failed channelId=${channel.id}", e)
                null
            }
        }
    }
}
