package unnamed

import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.own.owntv.core.model.SourceType

// The names that the account's profile switch (ProfileSyncCoroutine.kt) calls and that no other
// file declares, written from its calls.

/** A new local profile row for an account profile (ProfileSyncCoroutine's form: no PIN, avatar [avatarIndex]). */
fun ProfileEntity(name: String, avatarIndex: Int, isKids: Boolean): ProfileEntity =
    ProfileEntity(name, avatarIndex, isKids, null, 32)

/** The row with a new name, kids flag and PIN hash (the data-class copy that the Java form lost). */
fun ProfileEntity.copy(name: String = this.name, isKids: Boolean = this.isKids, pinHash: String? = this.pinHash): ProfileEntity =
    ProfileEntity(id, name, avatarColor, avatarId, isKids, pinHash, createdAt)

/**
 * The source row kept active. `sources` has no active flag (no column, no other reader), so the
 * row is stored as it is.
 */
@Suppress("UNUSED_PARAMETER")
fun Channel.copy(isActive: Boolean): Channel = this

/** The content types that the source's kind offers at all. */
val Channel.contentTypes: CatalogState get() = supportedContentTypes(type)

/** The types of this selection that [types] holds. */
fun ContentSelection.restrictedTo(types: CatalogState): ContentSelection =
    ContentSelection(live && types.a, movies && types.b, series && types.c)

/** [SourceRepository2.syncSource] of [scope] with a plain progress callback. */
suspend fun SourceRepository2.sync(
    source: Channel,
    scope: ContentSelection,
    background: Boolean,
    onProgress: (SyncProgress) -> Unit,
): SyncResult = sync(source, scope.toCatalogState(), background, onProgress)

/** Same as [requireSuccess]. */
fun requireSyncSuccess(result: SyncResult) = requireSuccess(result)

/** Stores [source] over its row. */
suspend fun SourceStore.update(source: Channel) = upsert(source)

/**
 * Stores the account's local source of profile row [profileId]: the catalog bridge at [url] as an
 * Xtream server, the account profile [username] with the bridge's [password], linked to the
 * profile. The four flags are taken as live, movies and series synced and the row kept by the
 * bridge (managed, as CatalogRefresher marks the rows it points at the bridge): a guess by their
 * number, no file names them.
 */
suspend fun SourceRepository2.createLocalSource(
    profileId: Long,
    name: String,
    url: String,
    username: String,
    password: String,
    epgUrl: String?,
    userAgent: String?,
    live: Boolean,
    movies: Boolean,
    series: Boolean,
    managed: Boolean,
): Channel {
    val source = Channel(
        name = name, type = SourceType.XTREAM, url = url, username = username, password = password,
        epgUrl = epgUrl, userAgent = userAgent, syncLive = live, syncMovies = movies, syncSeries = series,
        managed = managed,
    )
    val id = sourceDao.insert(source)
    sourceDao.insertLink(ProfileSourceCrossRef(profileId, id))
    return source.copy(id = id)
}

/**
 * The policy that the account API gives profile [profile] ("kids|maxAge|locale|hasPin", the
 * string that ProfileSyncCoroutine applies): effectiveMaxAge over maxAgeRating, clamped to 0..7
 * for a kids profile and 0..18 otherwise.
 */
fun profilePolicy(profile: JSONObject): String {
    val kids = profile.optBoolean("isKids")
    val maxAge = (
        if (profile.has("effectiveMaxAge")) profile.getInt("effectiveMaxAge")
        else profile.optInt("maxAgeRating", 18)
        ).coerceIn(0, if (kids) 7 else 18)
    return "$kids|$maxAge|${profile.optString("locale", "ar")}|${profile.optBoolean("hasPin")}"
}

/**
 * The choice of an account profile after sign-in (the wizard's account step, the account screen):
 * the session takes [profile] as its active profile and the first commit's profile switch
 * (ProfileSyncCoroutine) makes and fills its local profile and source; [onDone] then gets the local
 * profile row. While it runs [busy] is set; a failure puts its text into [error].
 */
object AccountProfileChoice {
    @JvmStatic
    fun choose(
        scope: kotlinx.coroutines.CoroutineScope,
        context: android.content.Context,
        profile: JSONObject,
        busy: androidx.compose.runtime.MutableState<Any?>,
        error: androidx.compose.runtime.MutableState<Any?>,
        onDone: CoroutineResumer?,
    ): kotlinx.coroutines.Job? {
        if (busy.value == true) return null
        busy.value = true
        error.value = ""
        val bridge = MadarBridgeServer.getInstance(context)
        return scope.launch {
            try {
                bridge.getApi().setActiveProfile(profile.getString("id"), true)
                ProfileSyncCoroutine(profile, bridge.accountBridge, this)
                onDone?.invoke(bridge.accountBridge.currentProfileId)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                android.util.Log.w("MADAR", "Profile switch failed", e)
                error.value = "Couldn't open the profile (" + (e.message ?: e.javaClass.simpleName) + ")"
            } finally {
                busy.value = false
            }
        }
    }


    /** Signs the session out (NativeSession.logout), drops the bridge's playback state, then runs [onDone] on the main thread. */
    @JvmStatic
    fun signOut(bridge: BridgeServer, onDone: Runnable): kotlinx.coroutines.Job = bridge.scope.launch {
        bridge.api.logout()
        bridge.reset()
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onDone.run() }
    }
}
