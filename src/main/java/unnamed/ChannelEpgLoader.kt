/*
 * Finds the program airing now for each requested channel and returns its data keyed by request
 * id. Each request's EPG name comes from the settings mapping or its own epgId, normalized and
 * paired with a minute offset. Requests are grouped by offset so each group shares one shifted
 * timestamp and batched repository queries.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

internal suspend fun loadCurrentPrograms(list: List<CacheRequest>, repo: EpgRepository, mapping: ChannelSettings, defaultOffset: Int): Map<Long, Any?> {
    if (list.isEmpty()) return emptyMap()
    val p1 = System.currentTimeMillis()
    val sourceIds = repo.sources.getAll().map { it.id }
    val stored = runDbQuery((repo.sourceDao as SourceDaoImpl).db, true, false, DbQueryBlock(6))
    // Stored and current source ids are merged without duplicates for the query.
    val list1 = (stored + sourceIds).distinct()

    val list2 = ArrayList<Triple<Long, String, Int>>()
    for (g in list) {
        val str = mapping.epgIds["${g.sourceId}:${g.streamId ?: g.name}"] ?: g.epgId
        val str1 = str?.let {
            val lowered = it.trim().lowercase(Locale.ROOT)
            // A blank name drops the request.
            if (lowered.isEmpty()) null else lowered
        }
        val entry = str1?.let { name ->
            val offset = mapping.offsets["${g.sourceId}:${g.streamId ?: g.name}"]?.toIntOrNull() ?: defaultOffset
            val triple = Triple(g.id, name, offset)
            triple
        }.takeIf { it != null }
        entry?.let { list2.add(it) }
    }
    if (list2.isEmpty()) return emptyMap()

    val hashMap = HashMap<Long, Any?>()
    for ((offset, items) in list2.groupBy { it.third }) {
        // offsets are in minutes
        val p2 = if (offset == 0) p1 else p1 - offset * 60_000L
        // Names are queried in batches of at most 400.
        val chunks = items.map { it.second }.distinct().chunked(400)
        val list5 = ArrayList<EpgProgram>()
        for (chunk in chunks) {
            list5.addAll(repo.programs.findPrograms(list1, chunk, p2, p2 + 1))
        }
        val group = list5.groupBy { it.channelKey }

        for (item in items) {
            val longValue = item.first
            val obj = group[item.second] ?: continue
            val program = obj.find {
                // A program matches if it started at or before the instant and ends after it.
                p2 < it.end && it.start <= p2
            }.takeIf { it != null } ?: continue
            hashMap.put(longValue, program.data)
        }
    }
    return hashMap

}
