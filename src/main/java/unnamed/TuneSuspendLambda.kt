/*
 * Holds one of several unrelated coroutine bodies in a single suspend function object, and caseId,
 * fixed by the constructor, picks which body invoke runs. Each constructor puts its inputs into
 * argument, state and token, and invoke casts them back to the types its case expects. The cases
 * toggle a live favorite, read recently watched channels, resolve a selection against a profile's
 * source filters, read a label string, rebuild a zap list after a direct tune, queue a movie
 * download, load series episodes under a timeout, and run a source write. Several cases compare
 * token with a request id on their owner so that only the latest request changes shared state.
 */
package unnamed

import android.util.Log
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.settings.SettingsRepository.GuideSort

class TuneSuspendLambda : suspend (CoroutineScope) -> Any? {
    /**
     * The case's main input, whose type depends on caseId: a Channel, a Set of source ids, a
     * Selection, a LabelRepository, a Movie, a Series or a String.
     */
    val argument: Any?
    var token: Long = 0L
    /**
     * The object that owns the work, cast per case; the case 3 constructor leaves it null.
     */
    var state: Any? = null
    /**
     * Chooses the branch in invoke; any value other than 0 through 6 runs the else branch.
     */
    val caseId: Int

    constructor(repository: LabelRepository, token: Long) {
        this.caseId = 3
        this.argument = repository
        this.token = token
    }

    constructor(zapList: LiveZapList, channel: Channel, token: Long) {
        this.caseId = 4
        this.state = zapList
        this.argument = channel
        this.token = token
    }

    /**
     * The token keeps its default of 0L here.
     */
    constructor(viewModel: Any, item: Any?, caseId: Int) {
        this.caseId = caseId
        this.state = viewModel
        this.argument = item
    }

    constructor(owner: Any?, token: Long, item: Any?, caseId: Int) {
        this.caseId = caseId
        this.state = owner
        this.token = token
        this.argument = item
    }

    constructor(token: Long, home: HomeViewModel, series: Series) {
        this.caseId = 6
        this.token = token
        this.state = home
        this.argument = series
    }

    /**
     * Returns a query result for cases 1 to 3 and Unit for the cases that only have side effects.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseId) {
            0 -> {
                // Toggles the channel's favorite flag for the active profile.
                val channel = argument as Channel
                val viewModel = state as LiveTvViewModel
                // Without an active profile the favorite is left unchanged.
                val profileId = viewModel.profileId() ?: return Unit
                // Membership is read from the favorites state already held, so the toggle follows
                // what the view model last observed.
                if (channel.id in viewModel.favorites.ids.value) {
                    viewModel.favoritesRepository.removeFavorite(profileId, MediaType.LIVE, channel.id)
                } else {
                    (viewModel.favoriteDao as FavoriteDaoImpl).insert(
                        FavoriteEntity(profileId, MediaType.LIVE, channel.id, 0L, 17)
                    )
                }
                // The guide is reloaded only under favorites sorting, because only that order
                // depends on the flag just changed.
                if (viewModel.settingsRepository.guideSort.first() == GuideSort.FAVORITES) {
                    viewModel.reloadGuide()
                }
                Unit
            }
            1 -> {
                // Recently watched live channels of the profile, limited to the given sources.
                val repository = state as RecentChannelsRepository
                val dao = repository.channelDao as ChannelDaoImpl
                // The size is taken once so that the placeholder count matches the bound ids: two
                // sources give "IN (?,?)" followed by "LIMIT ?".
                val sourceIds = (argument as Set<*>).toList()
                val builder = StringBuilder()
                builder.append("SELECT c.*, h.watchedAt FROM channels c INNER JOIN watch_history h ON h.itemId = c.id AND h.mediaType = 'LIVE' WHERE h.profileId = ? AND c.sourceId IN (")
                val size = sourceIds.size
                appendPlaceholders(builder, size)
                val sql = builder.append(") ORDER BY h.watchedAt DESC LIMIT ").append("?").toString()
                // Observes both tables but takes only the first emission, so the caller gets a
                // one-time snapshot.
                createFlow(
                    dao.database,
                    false,
                    arrayOf("channels", "watch_history"),
                    QueryBindingLambda(sql, token, sourceIds, size)
                ).first()
            }
            2 -> {
                val selection = argument as Selection
                val resolver = state as SelectionResolver
                // Here the token is used as the profile id for the filter lookup.
                val filters = (resolver.sourceDao as SourceDaoImpl).observeForProfile(token).first()
                // With no filters the result is null, the same result NoSelection gives.
                if (filters.isEmpty()) {
                    return null
                }
                // An id joins a set when any filter listing it enables that type: filter A (live,
                // ids 1 and 2) plus filter B (vod, id 2) give live {1, 2} and vod {2}.
                val liveSourceIds = filters.filter { it.liveEnabled }.flatMap { it.sourceIds }.toSet()
                val vodSourceIds = filters.filter { it.vodEnabled }.flatMap { it.sourceIds }.toSet()
                val seriesSourceIds = filters.filter { it.seriesEnabled }.flatMap { it.sourceIds }.toSet()
                when (selection) {
                    is VodSelection -> resolver.resolveVod(token, selection, vodSourceIds)
                    is LiveSelection -> resolver.resolveLive(token, selection, liveSourceIds)
                    NoSelection -> null
                    is SeriesSelection -> resolver.resolveSeries(token, selection, seriesSourceIds)
                }
            }
            3 -> {
                val repository = argument as LabelRepository
                // Any failure of the read-only query other than cancellation gives null instead of
                // throwing.
                runCatching {
                    performSuspending(
                        (repository.labelDao as LabelDaoImpl).database,
                        true,
                        false,
                        ConnectionLambda(token, 19)
                    ) as String
                }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            }
            4 -> {
                val channel = argument as Channel
                val zapList = state as LiveZapList
                try {
                    // While this suspends, a newer tune can change tuneRequest, which is why the
                    // token is checked afterwards.
                    val channels = zapList.loader.loadZapList(channel)
                    // A newer tune request superseded this one.
                    if (token != zapList.tuneRequest) {
                        return Unit
                    }
                    // Channels are applied only if the user is still on the tuned channel.
                    val current = zapList.selectedChannelId.get() as Long?
                    if (current != null && current == channel.id) {
                        zapList.applyChannels(channels)
                        zapList.pendingTune = null
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that the Exception handler below does not
                    // swallow it.
                    throw e
                } catch (e: Exception) {
                    Log.w("LiveZapList", "direct tune: zap rebuild failed", e)
                } finally {
                    // A superseded request must not clear the rebuild job of the newer one.
                    if (token == zapList.tuneRequest) {
                        zapList.rebuildJob = null
                    }
                }
                Unit
            }
            5 -> {
                // Queues the movie download when the profile is allowed to download it.
                val movie = argument as Movie
                val viewModel = state as MoviesViewModel
                val profileId = viewModel.profileId() ?: return Unit
                if (DownloadEligibility.isAllowed(profileId, movie.sizeBytes, viewModel.storage, viewModel.preferences)) {
                    val title = movie.title
                    val extension = movie.extension
                    // The file name is the sanitized title plus the movie's extension, or, when
                    // that is null, one taken from the stream URL.
                    viewModel.downloadManager.enqueue(
                        profileId,
                        MediaType.MOVIE,
                        movie.id,
                        title,
                        movie.poster,
                        movie.streamUrl,
                        "Movies",
                        "${sanitizeFileName(title)}.${extension ?: extensionOf(movie.streamUrl)}"
                    )
                }
                Unit
            }
            6 -> {
                val series = argument as Series
                val home = state as HomeViewModel
                val episodesError = home.episodesError
                val episodesLoading = home.episodesLoading
                try {
                    // Limits the episode request to 45 seconds; the timeout exception subclasses
                    // CancellationException, so its handler has to come before the general
                    // cancellation one.
                    withTimeout(45000L, EpisodeRequestLambda(home, series, null))
                } catch (e: TimeoutCancellationException) {
                    if (token == home.episodeRequestId) {
                        // Only the latest request reports an error, so a stale failure does not
                        // mark newer episodes as failed.
                        episodesError.value = true
                    }
                    Log.w("OwnTVHome", "Episode request timed out seriesId=" + series.id)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    if (token == home.episodeRequestId) {
                        episodesError.value = true
                    }
                    Log.w("OwnTVHome", "Episode request failed seriesId=" + series.id, e)
                } finally {
                    // Only the latest request may clear the loading flag.
                    if (token == home.episodeRequestId) {
                        episodesLoading.value = false
                    }
                }
                Unit
            }
            else -> {
                val repository = state as SourceRepository
                // The default case passes the String argument and the token to a write on the
                // source database.
                performSuspending(
                    (repository.sourceDao as SourceDaoImpl).database,
                    false,
                    true,
                    ConnectionWriteLambda(argument as String, token, 18)
                )
                Unit
            }
        }
    }
}
