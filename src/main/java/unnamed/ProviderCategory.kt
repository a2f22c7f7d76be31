package unnamed

import androidx.sqlite.SQLiteConnection
import tv.own.owntv.core.model.MediaType

/** A row of provider_category_members: the item [remoteId] of a source is in category [categoryId]. */
data class ProviderCategory(
    val sourceId: Long,
    val mediaType: MediaType,
    val remoteId: String,
    val categoryId: Long,
)

/** The check CategoryLoader makes before and after a load (true while the load is still wanted). */
fun interface Condition {
    fun evaluate(): Any?
}

/** The provider ids of a source's channels (CategoryLoader builds it with kind 3). */
class ChannelIdBlock(private val sourceId: Long, private val kind: Int) : (SQLiteConnection) -> List<String> {
    override fun invoke(connection: SQLiteConnection): List<String> =
        remoteIds(connection, "SELECT remoteId FROM channels WHERE sourceId = ? AND remoteId IS NOT NULL", sourceId)
}

private fun remoteIds(connection: SQLiteConnection, sql: String, sourceId: Long): List<String> =
    connection.prepare(sql).use { st ->
        st.bindLong(1, sourceId)
        val out = ArrayList<String>()
        while (st.step()) out.add(st.getText(0))
        out
    }

/** Removes the source's category memberships of one media type (before CategoryLoader writes them anew). */
class ProviderCategoryTypeBlock(
    private val sourceId: Long,
    private val dao: ProviderCategoryDaoImpl,
    private val mediaType: MediaType,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM provider_category_members WHERE sourceId = ? AND mediaType = ?").use { st ->
            st.bindLong(1, sourceId)
            st.bindText(2, mediaType.name)
            st.step()
        }
    }
}

/** Writes category memberships (CategoryLoader builds it with kind 21; a row already there is kept once). */
class ProviderCategoryListBlock(
    private val kind: Int,
    private val dao: ProviderCategoryDaoImpl,
    private val rows: List<ProviderCategory>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            "INSERT OR REPLACE INTO provider_category_members (sourceId, mediaType, remoteId, categoryId) VALUES (?, ?, ?, ?)"
        ).use { st ->
            for (row in rows) {
                st.bindLong(1, row.sourceId)
                st.bindText(2, row.mediaType.name)
                st.bindText(3, row.remoteId)
                st.bindLong(4, row.categoryId)
                st.step()
                st.reset()
            }
        }
    }
}
