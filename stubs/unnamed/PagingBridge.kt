// Kotlin bridge for be4 (paging-common's map/filter flow): PagingData.map and PagingData.filter take
// suspend lambdas and are hidden from Java (@JvmSynthetic); this hands a Java Function2 on to them.
package unnamed

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map

object PagingBridge {
    /** PagingData.map(transform) (mode 0) or PagingData.filter(predicate) (mode 1) of [data]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun transform(data: PagingData<Any>, block: Function2<Any?, Any?, Any?>, mode: Int): PagingData<Any> {
        val fn = block as suspend (Any) -> Any
        return if (mode == 0) data.map { fn(it) } else data.filter { fn(it) as Boolean }
    }
}
