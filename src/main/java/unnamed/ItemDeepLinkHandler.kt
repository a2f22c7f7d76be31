/*
 * Opens the item named by a watch-party deep link and then joins the party on it. The request's
 * profile must match the bridge session's profile. The item's kind is then fetched from the
 * session API, and its local row is found under the loopback source for that profile. That row is
 * opened through the channel, movie or series repository, and the shell is routed to the matching
 * section. The handler then waits up to 30 seconds for the session to report the same item id
 * before joining with the request payload. Any failure other than cancellation clears the session
 * state and shows a toast.
 */
package unnamed

import android.content.res.Resources
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import show.madar.owntv.R
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.nav.MainSection
import tv.own.owntv.features.shell.ShellRouter

class ItemDeepLinkHandler(
    val session: MadarBridgeServer,
    val movieRepository: MovieRepositoryImpl,
    val channelRepository: LiveEngine,
    val playbackRepository: SeriesRepositoryImpl,
    val navigationStore: WatchPartyController,
    val defaultPolicy: PlayerController,
    val toaster: Toaster,
    val resources: Resources,
    section: MainSection,
    val shellState: HomeViewModel2,
    val shellNavigator: ContentRouter,
    val shellHost: PlayerViewModel,
    val playerLauncher: ShellStateHolder,
    val detailLauncher: ShellStateHolder,
    val homeLauncher: ShellStateHolder
) : ValueCollector<DeepLinkRequest> {

    /**
     * Every require, requireNotNull and error below throws into the outer catch. A mismatch at any
     * step therefore ends in the reset-and-toast path, and the party is never joined.
     */
    suspend fun openDeepLinkItem(request: DeepLinkRequest) {
        try {
            val api = session.getApi()
            require(api.profile == request.profileId)
            val id = request.payload.getString("itemId")
            val di = DiGlobals.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            // The database comes from the global DI root scope. If DI has not been started, the
            // throw above sends the request down the failure path.
            val dao = di.container.rootScope.get(OwnTVDatabase::class) as OwnTVDatabase
            // Source served over loopback for this profile
            val source = requireNotNull(
                (dao.sourceDao() as ChannelLookupImpl).findAll()
                    .firstOrNull { it.profileId == request.profileId && it.url.startsWith("http://127.0.0.1:") }
            )
            val item = api.request("/profiles/${request.profileId}/titles/$id")
                .getJSONObject("item")
                .getString("kind")
            // The payload position is scaled by 1000 into milliseconds and truncated, so 12.5
            // becomes 12500 and 1.0009 becomes 1000. Because this runs before the branch, even a
            // channel request fails if position is missing.
            val positionMs = (request.payload.getDouble("position") * 1000).toLong()
            when (item) {
                "channel" -> {
                    val channel = requireNotNull(
                        DbCalls.perform(
                            (dao.channelDao() as ChannelDaoImpl).db,
                            true,
                            false,
                            StreamIdQuery(source.id, id, 0)
                        )
                    ) as ChannelEntity
                    // A false result from adding the channel to the default list aborts the
                    // request. The position is not used for channels.
                    require(channelRepository.addChannelToList(channel.id, ChannelListTarget.DEFAULT))
                    ShellRouter.open(
                        shellState,
                        channelRepository,
                        shellNavigator,
                        shellHost,
                        playerLauncher,
                        detailLauncher,
                        homeLauncher,
                        MainSection.LIVE_TV
                    )
                }

                "movie" -> {
                    val movie = requireNotNull(
                        DbCalls.perform(
                            (dao.movieDao() as MovieDaoImpl).db,
                            true,
                            false,
                            StreamIdQuery(source.id, id, 8)
                        )
                    ) as MovieEntity
                    require(movieRepository.openMovie(movie.id, positionMs))
                    ShellRouter.open(
                        shellState,
                        channelRepository,
                        shellNavigator,
                        shellHost,
                        playerLauncher,
                        detailLauncher,
                        homeLauncher,
                        MainSection.MOVIES
                    )
                }

                "episode" -> {
                    // An episode id alone does not give its series, so its metadata is requested
                    // first. Only the first entry of items is read, and an empty array throws.
                    val metadata = api.request(
                        "/profiles/${request.profileId}/offline-library/metadata",
                        "POST",
                        JSONObject().put("ids", JSONArray().put(id))
                    ).getJSONArray("items").getJSONObject(0)
                    val series = requireNotNull(
                        (dao.seriesDao() as SeriesDaoImpl).findScope(source.id, metadata.getString("seriesId"))
                    )
                    // The series scope is synced before the episode lookup below, so that lookup
                    // runs only after syncScope returns.
                    val scopeDi = DiGlobals.application
                        ?: throw IllegalStateException("KoinApplication has not been started")
                    (scopeDi.container.rootScope.get(SyncScopeHandler::class) as SyncScopeHandler)
                        .syncScope(series)
                    val episode = requireNotNull((dao.seriesDao() as SeriesDaoImpl).findEpisode(series.id, id))
                    require(playbackRepository.openEpisode(series.id, episode.id, positionMs))
                    ShellRouter.open(
                        shellState,
                        channelRepository,
                        shellNavigator,
                        shellHost,
                        playerLauncher,
                        detailLauncher,
                        homeLauncher,
                        MainSection.SERIES
                    )
                }

                else -> error("Unsupported room item")
            }
            // The waiter resolves when the session's item state equals id, and TimeLimits.within
            // bounds it at 30000 ms.
            val roomReady = SessionWaiter(session, id, null, 1)
            try {
                TimeLimits.within(30_000L, roomReady)
            } catch (timeout: TimeoutCancellationException) {
                // TimeoutCancellationException is a CancellationException, so it would otherwise
                // be rethrown by the first catch and skip the toast. Wrapping it routes a timeout
                // to the failure path instead.
                throw IllegalStateException("Room wait timed out", timeout)
            }
            // The channel repository's controller is chosen only if its player is ready at this
            // moment; otherwise defaultPolicy is passed.
            navigationStore.joinParty(
                request.payload,
                if (channelRepository.playerReady.value) channelRepository.playerController else defaultPolicy
            )
        } catch (error: CancellationException) {
            // Cancellation is rethrown so it propagates to the caller instead of being reported as
            // a failed join.
            throw error
        } catch (error: Exception) {
            // Resetting the session state to null drops the half-entered room before the user is
            // told.
            session.sessionState.value = null
            toaster.show(resources.getString(R.string.madar_together_failed))
        }
    }

    /**
     * As a collector, emit suspends until the whole open-and-join sequence ends, so the upstream
     * flow handles one request at a time.
     */
    override suspend fun emit(value: DeepLinkRequest) = openDeepLinkItem(value)
}

// The wait before the party is joined.

/**
 * Waits until the bridge server [session] plays [itemId] (its item state names it, which it sets
 * once the opened item's playback is authorized), so the party is joined on the item it shows.
 * Built as the compiled lambda is: captured values, then a completion (null) and its arity.
 */
class SessionWaiter(
    val session: MadarBridgeServer,
    val itemId: String,
    completion: Continuation<*>?,
    val arity: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * first suspends until the item state flow emits a value equal to itemId. If the flow
     * completes without one, first throws NoSuchElementException, which the handler treats as a
     * failure.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        session.getItemState().first { it == itemId }
    }
}
