/*
 * Combines several flows: one coroutine per source is launched into this scope, indexed values
 * arrive through ch, and latest keeps the newest value per source. Once every source has
 * delivered, each drained round triggers one combiner.e call.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger

class ParallelMerger(
    private val context: FlowCollector<Any?>,
    private val resultPool: ActionHandler,
    private val combiner: DrawFunction,
    private val sources: Array<Flow<*>>
) {
  suspend fun CoroutineScope.merge(): Unit {
    val sentinel = w20.f
    val count = sources.size
    if (count == 0) return

    val latest: Array<Any?> = arrayOfNulls(count)
    ByteArrays.y0(0, count, sentinel, latest)

    val ch = ActionResult.d(count, 6, null)
    val pending = AtomicInteger(count)

    for (i in 0 until count) {
      CoroutineBuilder.L(this, null, null,
        ma0(sources, i, pending, ch, null), 3)
    }

    val stale = ByteArray(count)
    var unresolved = count
    var epoch: Byte = 1

    while (true) {
      // A null from ch.o().a() ends the merge.
      val first = ch.o().a() ?: break
      var item: IndexedValue<Any?>? = first
      do {
        val index = item!!.index
        val prev = latest[index]
        latest[index] = item.value
        // unresolved falls only on a slot's first value; with two sources, values for index 0 then
        // index 1 take it from 2 to 0, allowing the first emission.
        if (prev === sentinel) unresolved--

        // A second value for the same index in this round waits for the next round
        if (stale[index] == epoch) break
        stale[index] = epoch
        item = ch.k().a()
      } while (item != null)

      if (unresolved == 0) {
        // Hand over a copy when the factory supplies an array
        val snapshot = resultPool.b()
        val arg: Any? =
          if (snapshot == null) latest else {
            ByteArrays.v0(0, 0, 14, latest, snapshot)
            snapshot
          }
        combiner.e(context, arg)
      }
      // Advancing epoch starts a new round without clearing stale.
      epoch++
    }
  }
}
