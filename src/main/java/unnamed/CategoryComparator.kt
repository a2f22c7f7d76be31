package unnamed

import org.json.JSONObject

/**
 * Order of the catalog's categories of [kind] in a listing: the server's sort order for the kind
 * ("sortOrder" of the category, or of its "sortOrders" entry for the kind), then the slug.
 */
class CategoryComparator(private val mode: Int, private val kind: String) : Comparator<JSONObject> {
    private fun order(category: JSONObject): Int =
        category.optJSONObject("sortOrders")?.takeIf { it.has(kind) }?.optInt(kind, Int.MAX_VALUE)
            ?: category.optInt("sortOrder", Int.MAX_VALUE)

    override fun compare(a: JSONObject, b: JSONObject): Int {
        val byOrder = order(a).compareTo(order(b))
        return if (byOrder != 0) byOrder else a.optString("slug").compareTo(b.optString("slug"))
    }
}
