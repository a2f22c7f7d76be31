/*
 * Wraps server and guide-source plumbing in three private extension helpers. syncGuide makes sure
 * a Stalker guide source exists, attaches its refresh schedule and queues a sync job. request
 * sends one JSON call over one of two HTTP clients and turns non-2xx replies into ApiException. On
 * success, request also copies account, session and owned-profile state from the reply into prefs.
 * fetch passes session and credential fields to api.fetch and picks the content type from
 * isNative.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import unnamed.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import tv.own.owntv.core.settings.EpgAutoRefresh

private suspend fun GuideSourceManager.syncGuide(
        host: String,
        username: String,
        password: String,
        refresh: EpgAutoRefresh,
        onNew: Boolean,
    ) {
        // The source is created or reused first because its id keys both the refresh schedule and
        // the queued sync.
        val source = transform.createOrGetStalker(host = host, username = username, password = password)
        settings.scheduleRefresh(sourceId = source.id, refresh = refresh)
        // Only new sources get refresh switched on here; an existing source keeps whatever enabled
        // flag it already had.
        if (onNew) {
            settings.setRefreshEnabled(source.id, true)
        }
        enqueueEpgSync(context, source.id, "add")
    }

private suspend fun ApiService.request(
        method: String,
        path: String,
        body: JSONObject?,
        requiresAuth: Boolean,
    ): JSONObject {
        // The token is captured before the suspending call. Later checks of token == requestToken
        // skip every session change if the token was replaced while this call was in flight.
        val requestToken = token
        val request =
            Request.Builder().url("https://streamapp.example/api/v1$path").apply {
                header("Accept", "application/json")
                header("X-Client-Type", "native")
                header("User-Agent", "StreamApp-TV-Native/1.1.16")
                if (requiresAuth && requestToken != null) {
                    header("Authorization", "Bearer $requestToken")
                }
                // GET requests go without a body. Every other method sends JSON (an empty object
                // when body is null) and adds the CSRF header if one is held.
                if (method != "GET") {
                    val csrf = csrfToken
                    if (csrf != null) {
                        header("X-CSRF-Token", csrf)
                    }
                    val requestBody = body ?: JSONObject()
                    this.method(method, requestBody.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                }
            }.build()

        // Playback, auth, profile list, party and social calls go through the secondary client.
        val client =
            if (path.startsWith("/playback/") ||
                path.startsWith("/auth/") ||
                path == "/profiles" ||
                path.contains("/parties") ||
                path.contains("/social")
            ) {
                apiClient.secondary
            } else {
                apiClient.primary
            }
        val result = client.newCall(request).awaitResponse { response ->
            HttpResult(response.code, response.body.string())
        }

        val raw = result.body
        // An empty or non-JSON body parses to an empty object, so a 502 that returns an HTML page
        // reports the code HTTP_502.
        val json = runCatching { JSONObject(raw) }.getOrElse { JSONObject() }
        if (result.code !in 200..299) {
            val errorCode = json.optJSONObject("error")?.optString("code")?.takeIf { it.isNotEmpty() } ?: "HTTP_${result.code}"
            // A 401 ends the session only for authenticated calls made on the current token.
            // PROFILE_LOCKED instead drops the active profile and persists that choice.
            if (result.code == 401 && requiresAuth && token == requestToken) {
                clearSession()
            } else if (errorCode == "PROFILE_LOCKED" && token == requestToken) {
                setActiveProfile(null, persistSelection = true)
            }
            throw ApiException(
                code = errorCode,
                statusCode = result.code,
                details = json.optJSONObject("error")?.optJSONObject("details"),
            )
        }
        if (requiresAuth && token == requestToken) {
            if (path == "/auth/me") {
                val user = json.getJSONObject("user")
                val returnedAccountId = user.getString("id")
                val previousAccountId = accountId
                // Switching to another account drops the active profile, which belonged to the
                // previous account.
                if (previousAccountId != null && previousAccountId != returnedAccountId) {
                    setActiveProfile(null, persistSelection = false)
                }
                accountId = returnedAccountId
                prefs.edit().putString("account_id", returnedAccountId).apply()
            }
            // Keeps the locally stored set of owned profile ids in step with the server.
            if (path == "/profiles") {
                val owner = accountId
                if (owner != null) {
                    val key = "owned_profiles:$owner"
                    // GET replaces the stored set with the listed ids and drops an active profile
                    // that is no longer among them.
                    if (method == "GET") {
                        val profiles = json.getJSONArray("profiles")
                        val ids = (0 until profiles.length()).map { profiles.getJSONObject(it).getString("id") }.toSet()
                        prefs.edit().putStringSet(key, ids).apply()
                        for (i in 0 until profiles.length()) {
                            cacheProfile(profiles.getJSONObject(i))
                        }
                        val activeId = activeProfileId
                        if (activeId != null && activeId !in ids) {
                            setActiveProfile(null, persistSelection = false)
                        }
                    } else if (method == "POST") {
                        // POST returns the created profile, and its id is added to the stored set.
                        val stored = prefs.getStringSet(key, emptySet()) ?: emptySet()
                        prefs.edit().putStringSet(key, stored + json.getString("id")).apply()
                        cacheProfile(json)
                    }
                }
            }
            // Matches only /profiles/{id}: /profiles/abc is handled, but /profiles/abc/pin is not.
            if (method == "DELETE" &&
                path.startsWith("/profiles/") &&
                '/' !in path.substringAfter("/profiles/")
            ) {
                val profileId = path.substringAfter("/profiles/")
                val owner = accountId
                if (owner != null) {
                    val key = "owned_profiles:$owner"
                    val stored = prefs.getStringSet(key, emptySet()) ?: emptySet()
                    prefs.edit().putStringSet(key, stored - profileId).apply()
                }
                // The active profile is cleared even when no account id is known.
                if (activeProfileId == profileId) {
                    setActiveProfile(null, persistSelection = false)
                }
            }
        }
        return json
    }

/**
 * isNative selects the vod content type, otherwise itv; limit passes through unchanged, null
 * included.
 */
private suspend inline fun ApiJsonParser.fetch(
        session: StalkerSession,
        query: String,
        stalker: StalkerCredentials,
        categoryId: String,
        isNative: Boolean,
        limit: Int?,
    ): String =
        api.fetch(
            session.portalUrl,
            query,
            session.token,
            stalker.userAgent,
            categoryId,
            if (isNative) "vod" else "itv",
            limit,
        )
