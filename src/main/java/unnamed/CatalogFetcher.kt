package unnamed

import org.json.JSONObject

/** Reads one path of the account's catalog API (e.g. { path -> session.request(path) }). */
fun interface CatalogFetcher {
    suspend fun fetch(path: String): JSONObject
}
