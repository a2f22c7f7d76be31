// Stand-in name for androidx.room.paging.LimitOffsetPagingSource (R8-renamed; convertRows is `a`).
// room-paging is not served, so this does its work over the real Room and paging-common: pages
// of the source query through LIMIT/OFFSET (bound as parameters), the row count first, and
// invalidation when one of the tables changes (Room's InvalidationTracker).
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Pages the rows of a Room query with LIMIT and OFFSET: the first load registers the table
 * observer once and caches the row count (-1 until counted), and each load then derives limit and
 * offset from the key and load type, reads one page through a, and returns Invalid if a table
 * changed meanwhile. Invalidation removes the observer, and the source query's bindings keep their
 * positions ahead of the two appended parameters.
 */
abstract class tv2<Value : Any>(
    private val sourceQuery: RoomRawQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val itemCount = AtomicInteger(INITIAL_ITEM_COUNT)
    private val observerAdded = AtomicBoolean(false)
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    /** convertRows(limitOffsetQuery): reads one page of rows. */
    abstract suspend fun a(limitOffsetQuery: RoomRawQuery): List<Value>

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (observerAdded.compareAndSet(false, true)) {
            db.invalidationTracker.addObserver(observer)
        }
        var count = itemCount.get()
        if (count == INITIAL_ITEM_COUNT) {
            count = queryItemCount()
            itemCount.set(count)
        }
        val key = params.key ?: 0
        val limit = when (params) {
            is LoadParams.Prepend -> if (key < params.loadSize) key else params.loadSize
            else -> params.loadSize
        }
        val offset = when (params) {
            is LoadParams.Prepend -> if (key < params.loadSize) 0 else key - params.loadSize
            is LoadParams.Append -> key
            is LoadParams.Refresh -> if (key >= count) maxOf(0, count - params.loadSize) else key
        }
        val data = a(limitOffsetQuery(limit, offset))
        if (invalid) {
            return LoadResult.Invalid()
        }
        val nextPosition = offset + data.size
        val nextKey = if (data.isEmpty() || data.size < limit || nextPosition >= count) null else nextPosition
        val prevKey = if (offset <= 0 || data.isEmpty()) null else offset
        return LoadResult.Page(
            data = data,
            prevKey = prevKey,
            nextKey = nextKey,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - nextPosition),
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        val anchor = state.anchorPosition ?: return null
        return maxOf(0, anchor - state.config.initialLoadSize / 2)
    }

    private suspend fun queryItemCount(): Int {
        val countQuery = "SELECT COUNT(*) FROM ( ${sourceQuery.sql} )"
        return performSuspending(db, true, false) { connection: SQLiteConnection ->
            val statement: SQLiteStatement = connection.prepare(countQuery)
            try {
                sourceQuery.getBindingFunction().invoke(statement)
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
    }

    private fun limitOffsetQuery(limit: Int, offset: Int): RoomRawQuery {
        val argCount = placeholderCount(sourceQuery.sql)
        val binding = sourceQuery.getBindingFunction()
        return RoomRawQuery("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?") { statement: SQLiteStatement ->
            binding.invoke(statement)
            statement.bindLong(argCount + 1, limit.toLong())
            statement.bindLong(argCount + 2, offset.toLong())
        }
    }

    private companion object {
        const val INITIAL_ITEM_COUNT = -1

        /** Counts the `?` placeholders outside quoted text. */
        fun placeholderCount(sql: String): Int {
            var count = 0
            var quote = 0.toChar()
            for (ch in sql) {
                if (quote != 0.toChar()) {
                    if (ch == quote) quote = 0.toChar()
                } else if (ch == '\'' || ch == '"') {
                    quote = ch
                } else if (ch == '?') {
                    count++
                }
            }
            return count
        }
    }
}
