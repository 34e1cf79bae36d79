// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource (room-paging is not served at
// any version): pages a Room query by LIMIT/OFFSET and invalidates itself when its tables change.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * jumpingSupported is not overridden, so it stays false, unlike room-paging's class, which sets it
 * to true.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val registered = AtomicBoolean(false)

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    private fun query(sql: String, vararg extra: Long): RoomSQLiteQuery =
        RoomSQLiteQuery.acquire(sql, sourceQuery.argCount + extra.size).apply {
            copyArgumentsFrom(sourceQuery)
            extra.forEachIndexed { i, v -> bindLong(sourceQuery.argCount + i + 1, v) }
        }

    private fun count(): Int {
        val q = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )")
        db.query(q).use { c -> q.release(); return if (c.moveToFirst()) c.getInt(0) else 0 }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(observer)
            // This counts rows again on every load, with the count and page queries outside any
            // transaction. room-paging instead counts once, in the initial load's transaction, and
            // reuses that count for later loads.
            val total = count()
            val key = params.key ?: 0
            val (offset, limit) = when (params) {
                is LoadParams.Prepend -> if (key < params.loadSize) 0 to key else key - params.loadSize to params.loadSize
                is LoadParams.Append -> key to params.loadSize
                is LoadParams.Refresh ->
                    (if (key >= total) maxOf(0, total - params.loadSize) else key) to params.loadSize
            }
            val q = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", limit.toLong(), offset.toLong())
            val rows = db.query(q).use { c -> convertRows(c).also { q.release() } }
            if (invalid) return@withContext LoadResult.Invalid()
            val next = offset + rows.size
            LoadResult.Page(
                data = rows,
                prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
                nextKey = if (rows.isEmpty() || next >= total) null else next,
                itemsBefore = offset,
                itemsAfter = maxOf(0, total - next),
            )
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
