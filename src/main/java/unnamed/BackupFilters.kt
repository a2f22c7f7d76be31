package unnamed

import org.json.JSONObject

// Filters of the backup export: what of a per-profile or per-source setting goes into a backup.

/** The source id of a key such as "live:17:x" (its second ':' part), or of a plain numeric key. */
private fun sourceIdOf(key: String): Long? =
    key.toLongOrNull() ?: key.split(':').getOrNull(1)?.toLongOrNull()

/** The profile id of a key such as "3", "3_home" or "cust_3_x". */
private fun profileKeyOf(key: String): String =
    key.removePrefix("cust_").substringBefore('_').substringBefore(':')

/** Keeps the entries of a map keyed by source id whose source is exported. */
fun filterBySourceIds(json: JSONObject, sourceIds: Set<Long>): JSONObject {
    val out = JSONObject()
    json.keys().forEach { key -> if (sourceIdOf(key) in sourceIds) out.put(key, json.get(key)) }
    return out
}

/** The same over a map kept as JSON text; blank text gives an empty map. */
fun filterBySourceIds(json: String?, sourceIds: Set<Long>): JSONObject =
    filterBySourceIds(if (json.isNullOrBlank()) JSONObject() else JSONObject(json), sourceIds)

fun filterBySourceIds(map: Map<*, *>, sourceIds: Set<Long>): JSONObject =
    filterBySourceIds(JSONObject(map.mapKeys { it.key.toString() }), sourceIds)

/** Keeps the entries of a map keyed by profile whose profile is exported. */
fun filterByProfileKeys(json: JSONObject, profileKeys: Set<String>): JSONObject {
    val out = JSONObject()
    json.keys().forEach { key -> if (profileKeyOf(key) in profileKeys) out.put(key, json.get(key)) }
    return out
}

fun filterByProfileKeys(json: String?, profileKeys: Set<String>): JSONObject =
    filterByProfileKeys(if (json.isNullOrBlank()) JSONObject() else JSONObject(json), profileKeys)

fun filterByProfileKeys(map: Map<*, *>, profileKeys: Set<String>): JSONObject =
    filterByProfileKeys(JSONObject(map.mapKeys { it.key.toString() }), profileKeys)

/**
 * Keeps the TMDB overrides (JSON text keyed by item key, e.g. "movie:17:42") of exported sources;
 * returns "" when none is left.
 */
fun filterTmdbOverrides(json: String?, sourceIds: Set<Long>): String {
    if (json.isNullOrBlank()) return ""
    val kept = filterBySourceIds(runCatching { JSONObject(json) }.getOrElse { return "" }, sourceIds)
    return if (kept.length() == 0) "" else kept.toString()
}

/** Replaces every value of [json] by its encrypted text (non-string values by their text form). */
fun encryptValues(json: JSONObject, encrypt: (String) -> String): JSONObject {
    val out = JSONObject()
    json.keys().forEach { key ->
        val value = json.opt(key)
        if (value != null && value != JSONObject.NULL) out.put(key, encrypt(value.toString()))
    }
    return out
}

/**
 * Keeps the compat-mode entries (e.g. "live:17:http://host/..") of exported sources. An entry that
 * holds a URL may carry the source's credentials, so it is kept only in an encrypted backup.
 */
fun filterUrlEntries(entries: Collection<String>, sourceIds: Set<Long>, encrypted: Boolean): List<String> =
    entries.filter { entry -> sourceIdOf(entry) in sourceIds && (encrypted || !entry.contains("://")) }
