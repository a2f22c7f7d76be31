package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The account's API client: holds the session (token, CSRF token, account id, active profile) in
 * the "madar_session" preferences and sends JSON requests to the account API over OkHttp. The
 * request rules are those of ApiRequest.kt: playback, auth, profile list, party and social calls
 * go through the secondary client; a 401 of the current session ends it; PROFILE_LOCKED drops the
 * active profile; /auth/me and /profiles keep the account id and the owned-profile set in step.
 */
class NativeSession @JvmOverloads constructor(
    context: Context,
    val primary: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build(),
    val secondary: OkHttpClient = primary.newBuilder()
        .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build(),
) : ProfileProvider {
    private val appContext = context.applicationContext ?: context
    val prefs: SharedPreferences = appContext.getSharedPreferences("madar_session", Context.MODE_PRIVATE)

    /** Taken before loading the account or profile list on first use (see authorizedApiCall). */
    val profileObservers = Mutex()

    /** Serialises calls that change the profile list. Always taken after profileObservers. */
    val policyObservers = Mutex()

    /** Profiles last read from the server, one JSON file per account, for offline start. */
    val profileCache = ProfileCache(File(appContext.filesDir, "madar_profiles"), this)

    @Volatile var token: String? = prefs.getString("token", null)
        private set
    @Volatile var csrfToken: String? = prefs.getString("csrf_token", null)
        private set
    @Volatile var accountId: String? = prefs.getString("account_id", null)
    @Volatile var profile: String? = prefs.getString("active_profile", null)
        private set

    /** The active profile id (same as [profile]). */
    val activeProfileId: String? get() = profile

    /** The signed-in user, as other members of a party or friend list see him. */
    val userId: String? get() = accountId

    // ProfileProvider (the catalog bridge's CatalogSync reads the session through it).
    override fun currentAccountId(): String? = accountId
    override fun activeId(): String? = profile
    override fun currentProfile(): String? = profile

    /** A stable id of this device, sent at sign-in so the account can count and replace devices. */
    val deviceId: String = prefs.getString("device_id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }

    /**
     * Sends an authorised request through [authorizedApiCall] (AuthorizedApiCall.kt): while the
     * account id is unknown, /auth/me (and /profiles) are loaded first under the profile lock,
     * failing with SESSION_CHANGED if the session changes meanwhile; calls on /profiles and deletes
     * of one profile run under the policy lock.
     */
    @JvmOverloads
    @Throws(ApiException::class, java.io.IOException::class)
    suspend fun request(path: String, method: String = "GET", body: JSONObject? = null): JSONObject =
        authorizedApiCall(path, method, body)!!

    /** One HTTP exchange with the account API; throws [ApiException] for any non-2xx reply. */
    @Throws(ApiException::class, java.io.IOException::class)
    suspend fun requestRaw(path: String, method: String, body: JSONObject?, auth: Boolean): JSONObject {
        val requestToken = token
        val builder = Request.Builder().url(BASE_URL + path)
            .header("Accept", "application/json")
            .header("X-Client-Type", "native")
            .header("User-Agent", USER_AGENT)
        if (auth && requestToken != null) builder.header("Authorization", "Bearer $requestToken")
        if (method != "GET") {
            csrfToken?.let { builder.header("X-CSRF-Token", it) }
            builder.method(method, (body ?: JSONObject()).toString().toRequestBody(JSON))
        }
        val client = if (path.startsWith("/playback/") || path.startsWith("/auth/") || path == "/profiles" ||
            path.contains("/parties") || path.contains("/social")
        ) secondary else primary
        val (code, raw) = withContext(Dispatchers.IO) {
            client.newCall(builder.build()).execute().use { it.code to it.body?.string().orEmpty() }
        }
        lastStatus = code
        val json = runCatching { JSONObject(raw) }.getOrElse { JSONObject() }
        if (code !in 200..299) {
            val error = json.optJSONObject("error")
            val errorCode = error?.optString("code")?.takeIf { it.isNotEmpty() } ?: "HTTP_$code"
            if (code == 401 && auth && token == requestToken) {
                clearSession()
            } else if (errorCode == "PROFILE_LOCKED" && token == requestToken) {
                setActiveProfile(null, true)
            }
            throw ApiException(errorCode, code, error?.optJSONObject("details"))
        }
        if (auth && token == requestToken) {
            if (path == "/auth/me") {
                val returned = json.getJSONObject("user").getString("id")
                val previous = accountId
                if (previous != null && previous != returned) setActiveProfile(null, false)
                accountId = returned
                prefs.edit().putString("account_id", returned).apply()
            }
            if (path == "/profiles") {
                val owner = accountId
                if (owner != null) {
                    val key = "owned_profiles:$owner"
                    if (method == "GET") {
                        val list = json.getJSONArray("profiles")
                        val ids = (0 until list.length()).map { list.getJSONObject(it).getString("id") }.toSet()
                        prefs.edit().putStringSet(key, ids).apply()
                        profileCache.writeAll(owner, list)
                        val active = profile
                        if (active != null && active !in ids) setActiveProfile(null, false)
                    } else if (method == "POST") {
                        val stored = prefs.getStringSet(key, emptySet()) ?: emptySet()
                        prefs.edit().putStringSet(key, stored + json.getString("id")).apply()
                        cacheProfile(json)
                    }
                }
            }
            if (method == "DELETE" && path.startsWith("/profiles/") && '/' !in path.substringAfter("/profiles/")) {
                val removed = path.substringAfter("/profiles/")
                accountId?.let { owner ->
                    val key = "owned_profiles:$owner"
                    val stored = prefs.getStringSet(key, emptySet()) ?: emptySet()
                    prefs.edit().putStringSet(key, stored - removed).apply()
                    profileCache.remove(owner, removed)
                }
                if (profile == removed) setActiveProfile(null, false)
            }
        }
        return json
    }

    /**
     * Signs in. [replaceDeviceId] names a device of the account to sign out in favour of this one
     * (after a DEVICE_LIMIT error, whose details list the devices). Loads the account and returns
     * its profiles.
     */
    @Throws(ApiException::class, java.io.IOException::class)
    suspend fun login(username: String, password: String, replaceDeviceId: String?): List<JSONObject> {
        val body = JSONObject()
            .put("username", username.trim())
            .put("password", password)
            .put("deviceId", deviceId)
            .put("deviceName", Build.MODEL ?: "Android TV")
        if (replaceDeviceId != null) body.put("replaceDeviceId", replaceDeviceId)
        val reply = requestRaw("/auth/login", "POST", body, false)
        val newToken = reply.getString("token")
        val user = reply.optJSONObject("user")
        val newAccount = user?.optString("id")?.takeIf { it.isNotEmpty() }
        if (newAccount == null || newAccount != accountId) setActiveProfile(null, false)
        token = newToken
        csrfToken = reply.optString("csrfToken").takeIf { it.isNotEmpty() && it != "null" }
        accountId = newAccount
        prefs.edit().putString("token", newToken).putString("csrf_token", csrfToken)
            .putString("account_id", newAccount).apply()
        val profiles = request("/profiles").getJSONArray("profiles")
        return (0 until profiles.length()).map { profiles.getJSONObject(it) }
    }

    /** Signs out on the server (best effort) and forgets the session. */
    suspend fun logout() {
        if (token != null) runCatching { requestRaw("/auth/logout", "POST", null, true) }
        clearSession()
    }

    /** Forgets token, account and active profile. */
    @Synchronized
    fun clearSession() {
        token = null
        csrfToken = null
        accountId = null
        profile = null
        prefs.edit().remove("token").remove("csrf_token").remove("account_id").remove("active_profile").apply()
    }

    /** Chooses the active profile; [persistSelection] also keeps the choice for the next start. */
    @Synchronized
    fun setActiveProfile(profileId: String?, persistSelection: Boolean) {
        profile = profileId
        val edit = prefs.edit()
        if (persistSelection || profileId == null) {
            if (profileId == null) edit.remove("active_profile") else edit.putString("active_profile", profileId)
        }
        edit.apply()
    }

    /**
     * Account profiles whose local profile switch (ProfileSyncCoroutine) has finished: the switch
     * clears the mark when it starts and sets it as its last step, so a failed switch leaves it off.
     */
    private val readyProfiles = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    fun setProfileReady(profileId: String, ready: Boolean) {
        if (ready) readyProfiles.add(profileId) else readyProfiles.remove(profileId)
    }

    /** Whether the last switch to [profileId] finished (MoviePlaybackRecorder.collectLocalProfiles). */
    fun isReady(profileId: String): Boolean = profileId in readyProfiles

    /** The signed-in session (its token), null when signed out (MoviePlaybackRecorder.collectLocalProfiles). */
    val session: String? get() = token

    /** Whether [profileId] is the session's active account profile ([profile]). */
    fun isActive(profileId: String): Boolean = profile == profileId

    /** Whether [profileId] is one of the signed-in account's profiles. */
    fun hasProfileAccess(profileId: String): Boolean {
        val owner = accountId ?: return false
        if (token == null) return false
        return prefs.getStringSet("owned_profiles:$owner", emptySet())?.contains(profileId) == true
    }

    /** Stores or replaces one profile in the account's profile cache. */
    fun cacheProfile(profileJson: JSONObject) {
        val owner = accountId ?: return
        profileCache.put(owner, profileJson)
    }

    /** Loads a catalog image of [itemId] ([variant] "" is the poster): its bytes and content type. */
    fun nativeImage(itemId: String, variant: String): Pair<ByteArray, String> {
        val path = "/catalog/artwork/$itemId" + if (variant.isNotEmpty()) "?variant=$variant" else ""
        val request = Request.Builder().url(BASE_URL + path)
            .header("User-Agent", USER_AGENT)
            .header("X-Client-Type", "native")
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        primary.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ApiException("HTTP_${response.code}", response.code, null)
            val type = response.header("Content-Type") ?: "image/jpeg"
            return (response.body?.bytes() ?: ByteArray(0)) to type
        }
    }

    // --- offline downloads (OfflineDownloadTask) ---

    /** The HTTP status of the last reply of the account API (0 before the first). */
    @Volatile private var lastStatus: Int = 0

    fun getLastStatus(): Int = lastStatus

    /** The device id that the server knows this device by (sent at sign-in; offline licences name it). */
    val serverDevice: String get() = deviceId

    /** The policy last applied to the profile's content ("kids|maxAge|locale|hasPin"), or null. */
    fun getAppliedPolicy(profileId: String): String? = prefs.getString("applied_policy:$profileId", null)

    /** Whether the profile's content is synced under the policy that the server last gave it. */
    fun isPolicyApplied(profileId: String): Boolean {
        val applied = getAppliedPolicy(profileId) ?: return false
        return applied == prefs.getString("observed_policy:$profileId", null)
    }

    /** Keeps a value in the session's preferences. */
    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * One chunk of an offline download: GET [path] of the account API (authorised); the bytes of
     * the reply, at most [length]. Blocking; throws [ApiException] for a non-2xx reply.
     */
    @Throws(ApiException::class, java.io.IOException::class)
    fun downloadChunk(path: String, length: Int): ByteArray {
        val request = Request.Builder().url(BASE_URL + path)
            .header("User-Agent", USER_AGENT)
            .header("X-Client-Type", "native")
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        primary.newCall(request).execute().use { response ->
            lastStatus = response.code
            if (!response.isSuccessful) throw ApiException("HTTP_${response.code}", response.code, null)
            val body = response.body ?: return ByteArray(0)
            if (body.contentLength() > length) throw java.io.IOException("Chunk larger than $length bytes")
            val out = java.io.ByteArrayOutputStream(length)
            body.byteStream().use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    if (out.size() > length) throw java.io.IOException("Chunk larger than $length bytes")
                }
            }
            return out.toByteArray()
        }
    }

    companion object {
        @Volatile private var instance: NativeSession? = null

        /** The process's session (one per app, so every screen and the bridge see one sign-in). */
        @JvmStatic
        fun getInstance(context: Context): NativeSession =
            instance ?: synchronized(this) { instance ?: NativeSession(context).also { instance = it } }

        const val BASE_URL = "https://streamapp.example/api/v1"
        const val USER_AGENT = "StreamApp-TV-Native/1.1.16"
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

/** The account's profiles as last read, one JSON array file per account id. */
class ProfileCache(private val dir: File, private val session: NativeSession) {
    private fun file(accountId: String) = File(dir, "${accountId.replace(Regex("[^A-Za-z0-9_-]"), "_")}.json")

    @Synchronized
    fun readAll(): List<JSONObject> {
        val owner = session.accountId ?: return emptyList()
        val f = file(owner)
        if (!f.isFile) return emptyList()
        val arr = runCatching { JSONArray(f.readText()) }.getOrElse { return emptyList() }
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }
    }

    @Synchronized
    fun writeAll(accountId: String, profiles: JSONArray) {
        dir.mkdirs()
        val f = file(accountId)
        val tmp = File(dir, f.name + ".tmp")
        tmp.writeText(profiles.toString())
        if (!tmp.renameTo(f)) { f.delete(); tmp.renameTo(f) }
    }

    @Synchronized
    fun put(accountId: String, profile: JSONObject) {
        val id = profile.optString("id")
        val current = if (session.accountId == accountId) readAll() else emptyList()
        val out = JSONArray()
        var replaced = false
        for (p in current) {
            if (p.optString("id") == id) { out.put(profile); replaced = true } else out.put(p)
        }
        if (!replaced) out.put(profile)
        writeAll(accountId, out)
    }

    @Synchronized
    fun remove(accountId: String, profileId: String) {
        val current = if (session.accountId == accountId) readAll() else emptyList()
        writeAll(accountId, JSONArray(current.filter { it.optString("id") != profileId }))
    }
}
