/*
 * Runs one of two suspend jobs, picked by the constructor used. The repository constructor (mode
 * 0) reads programmes for the given sources and time window in id-ordered pages and returns a map
 * from guide channel id to that channel's programmes sorted by start time. The writer constructor
 * (mode 1) upserts a history entry with position zero for the active profile and returns Unit. The
 * shared fields change meaning by mode: argument is the source id list or the media type, and
 * value is the window end or the item id.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import tv.own.owntv.core.model.MediaType

/**
 * Mode 0 loads the guide programmes of a time window page by page and groups
 * them by channel; mode 1 records a watch history entry.
 */
class EpgLoadCoroutine private constructor(
    val mode: Int,
    val owner: Any,
    val argument: Any,
    val from: Long,
    val value: Long,
) : suspend (CoroutineScope) -> Any? {

    constructor(writer: WatchHistoryWriter, type: MediaType, itemId: Long) :
        this(1, writer, type, 0L, itemId)

    constructor(repository: GuideRepository, sourceIds: List<Long>, fromMs: Long, toMs: Long) :
        this(0, repository, sourceIds, fromMs, toMs)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (mode) {
            0 -> {
                val repository = owner as GuideRepository
                @Suppress("UNCHECKED_CAST")
                val sourceIds = argument as List<Long>
                val programmes = ArrayList<CachedPage>()
                // Keyset cursor: each query asks for rows after the last id already read, starting
                // below any real id at 0.
                var afterId = 0L
                while (true) {
                    val page = repository.epgDao.programmesPage(sourceIds, from, value, afterId)
                    if (page.isEmpty()) {
                        break
                    }
                    programmes.addAll(page)
                    afterId = page.last().id
                    // A page shorter than 1000 rows is taken as the last one, which saves a final
                    // empty query. A full page loops again, and the empty-page check above still
                    // ends the loop.
                    if (page.size < 1000) {
                        break
                    }
                }
                return programmes
                    .groupBy { it.epgChannelId }
                    .mapValues { (_, channelProgrammes) -> channelProgrammes.sortedBy { it.startMs } }
            }
            else -> {
                val writer = owner as WatchHistoryWriter
                val mediaType = argument as MediaType
                // Without an active profile nothing is written and the job returns Unit.
                val profileId = writer.activeProfileId() ?: return Unit
                runCatching {
                    writer.historyDao.upsert(HistoryRecord(profileId, mediaType, value, positionMs = 0L))
                }.exceptionOrNull()?.let {
                    Log.w("OwnTVHome", "record history failed profile=$profileId type=$mediaType itemId=$value", it)
                }
                return Unit
            }
        }
    }
}
