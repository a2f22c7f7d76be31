/*
 * Stores index and kind clamped to 0..100 (150 becomes 100) and sets the kind CUSTOM;
 * pageMoveCoroutine moves the paged controller to index.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun reportEventCoroutine(writer: EventWriter, index: Int, kind: Int) {
    EventValues.put(index.coerceIn(0, 100), writer, CacheKeys.EVENT_INDEX)
    EventValues.put(kind.coerceIn(0, 100), writer, CacheKeys.EVENT_TOTAL)
    writer.set(CacheKeys.EVENT_KIND, "CUSTOM")
}

suspend fun CoroutineScope.pageMoveCoroutine(screen: PagedScreen, index: Int) {
    screen.controller.moveTo(index)
}
