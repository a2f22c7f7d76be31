package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Runs one content-search statement: the source ids bind to the first [size] placeholders, then
 * [text] (the FTS match or the LIKE text), then [limit]. [kind] picks the rows read: 0/1 channels
 * (with the joined category name), 2/3 movies, 4/5 series (even kinds are the FTS form).
 */
class SourceSearchQuery<T>(
    val sql: String,
    val sourceIds: List<Long>,
    val size: Int,
    val text: String,
    val limit: Int,
    val kind: Int,
) : (SQLiteConnection) -> List<T> {
    override fun invoke(connection: SQLiteConnection): List<T> =
        connection.prepare(sql).use { st ->
            var index = 1
            for (id in sourceIds) st.bindLong(index++, id)
            st.bindText(size + 1, text)
            st.bindLong(size + 2, limit.toLong())
            val rows = ArrayList<Any>()
            while (st.step()) rows.add(read(st))
            @Suppress("UNCHECKED_CAST")
            rows as List<T>
        }

    private fun read(st: SQLiteStatement): Any = when (kind) {
        0, 1 -> {
            val column = (0 until st.getColumnCount()).first { st.getColumnName(it) == "categoryName" }
            ChannelHit(ContentRows.channel(st), if (st.isNull(column)) null else st.getText(column))
        }
        2, 3 -> ContentRows.movie(st)
        else -> ContentRows.series(st)
    }
}
