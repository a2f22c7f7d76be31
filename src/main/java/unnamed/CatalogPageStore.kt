package unnamed

import org.json.JSONObject
import java.io.File
import java.security.MessageDigest

/**
 * Catalog feed pages kept on disk, one file per (profile, kind, series, revision, cursor), so a
 * listing at a known revision is served without the network and a changed one can be fetched as
 * a delta of the stored page.
 */
class CatalogPageStore(private val dir: File) {
    private fun file(user: String, kind: String, seriesId: String?, revision: String, cursor: String?): File {
        val key = listOf(user, kind, seriesId ?: "", revision, cursor ?: "").joinToString("\u0000")
        val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return File(dir, digest.joinToString("") { "%02x".format(it) } + ".json")
    }

    /** The stored page, or null when there is none or it can't be read. */
    @Synchronized
    fun loadPage(user: String, kind: String, seriesId: String?, revision: String, cursor: String?): JSONObject? {
        val f = file(user, kind, seriesId, revision, cursor)
        if (!f.isFile) return null
        return runCatching { JSONObject(f.readText(Charsets.UTF_8)) }.getOrNull()
    }

    /** Stores [page], replacing any earlier page of the same key (written whole, then renamed). */
    @Synchronized
    fun savePage(user: String, kind: String, seriesId: String?, revision: String, cursor: String?, page: JSONObject) {
        dir.mkdirs()
        val f = file(user, kind, seriesId, revision, cursor)
        val tmp = File(dir, f.name + ".tmp")
        tmp.writeText(page.toString(), Charsets.UTF_8)
        if (!tmp.renameTo(f)) { f.delete(); tmp.renameTo(f) }
    }

    /** Drops every stored page. */
    @Synchronized
    fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }
}
