/*
 * Flow helpers for the main sections and a preference update. emitCombined adapts a five-argument
 * transform to an emitter over a combined value array. resolvePreferences sends the map as a JSON
 * PATCH for the profile and parses the reply. filterAndCombine narrows the channels and emits the
 * sections derived from the live, movie and series observations.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import org.json.JSONObject
import tv.own.owntv.core.nav.MainSection

// Emits the transform of the five latest combined values.
internal fun <R> emitCombined(
    transform: suspend (Any?, Any?, Any?, Any?, Any?) -> R
): suspend FlowCollector<R>.(Array<Any?>) -> Unit = { values ->
    emit(transform(values[0], values[1], values[2], values[3], values[4]))
}

internal suspend fun MadarBridgeServer.resolvePreferences(
    profileId: String,
    preferences: Map<String, Any?>
): PlaybackPreferences {
    val response = getApi().request(
            "/profiles/$profileId/playback-preferences",
            "PATCH",
            JSONObject(preferences)
    )
    return MadarBridgeServer.parsePreferences(response)
}

internal suspend fun FlowCollector<Set<MainSection>>.filterAndCombine(
    source: ChannelSources,
    all: List<Channel>,
    contextId: Long
) {
    // A contextId of zero or less keeps every channel.
    val channels = if (contextId > 0L) all.filter { it.id == contextId } else all
    val sections: Flow<Set<MainSection>>
    if (channels.isEmpty()) {
        // With no matching channels, only HOME is emitted and no source is observed.
        sections = flowOf(setOf(MainSection.HOME))
    } else {
        val liveIds = channels.filter { it.liveEnabled }.map { it.id }
        val movieIds = channels.filter { it.moviesEnabled }.map { it.id }
        val seriesIds = channels.filter { it.seriesEnabled }.map { it.id }
        // -1 stands in for an empty id list
        val fallback = listOf(-1L)
        // The observers get the fallback list, but the transform still receives the real id lists,
        // which may be empty.
        val ids = liveIds.ifEmpty { fallback }
        val ids1 = movieIds.ifEmpty { fallback }
        val ids2 = seriesIds.ifEmpty { fallback }
        sections = combine(
                source.liveSource.observeLive(ids),
                source.movieSource.observeMovies(ids1),
                source.seriesSource.observeSeries(ids2),
                MainSectionsTransform(liveIds, movieIds, seriesIds, null)
        )
    }
    emitAll(sections)
}
