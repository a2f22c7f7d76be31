package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * The naming rules for the bridge's category names: a prefix pattern to strip, aliases of
 * folded names, the prefixes of country categories of movies and series, and named lists
 * ("countries"). The app installs them with [install]; until then they change nothing.
 */
object CatalogRules {
    @Volatile private var rules: JSONObject = neutral()

    private fun neutral(): JSONObject = JSONObject()
        .put("prefixPattern", "(?!)")
        .put("aliases", JSONObject())
        .put("seriesPrefix", "")
        .put("moviePrefix", "")
        .put("lists", JSONObject())

    /** Replaces the rules; missing keys keep their neutral value. */
    @JvmStatic
    fun install(json: JSONObject) {
        val merged = neutral()
        for (key in json.keys()) merged.put(key, json.get(key))
        rules = merged
    }

    @JvmStatic
    fun settings(): JSONObject = rules

    /** The named list, empty when absent. */
    @JvmStatic
    fun list(name: String): List<String> {
        val arr: JSONArray = rules.optJSONObject("lists")?.optJSONArray(name) ?: return emptyList()
        return (0 until arr.length()).map { arr.getString(it) }
    }
}
