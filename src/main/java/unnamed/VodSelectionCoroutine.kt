/*
 * Scrolls the list or grid back to a selected VOD item once no pending state blocks it. If
 * selectedId is in the repository snapshot, it scrolls there. Otherwise it waits a frame, takes
 * the visible item at the saved index or the last one, scrolls to it and stores its id. Both paths
 * reset selectedIndexState to -1 and trigger a MovieRepositoryImpl handle.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext
import tv.own.owntv.core.settings.SettingsRepository.VodViewMode

class VodSelectionCoroutine(
    val repository: ItemSource,
    val pendingFirst: MutableState<*>,
    val pendingSecond: MutableState<*>,
    val pendingThird: MutableState<*>,
    val searchQuery: MutableState<String?>,
    val pendingFourth: MutableState<*>,
    val loadingFlag: MutableState<Boolean>,
    val selectedId: MutableState<Long?>,
    val selectedIndexState: MutableState<Int>,
    val listViewer: ServiceLocator2,
    val gridViewer: BaseHolder,
    val viewModeState: MutableState<VodViewMode>,
    val mutex: MovieRepositoryImpl,
    val unlockHandle: MovieRepositoryImpl,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Pending state, a search query or loading makes this run a no-op, and nothing is reset.
        if (pendingFirst.value != null || pendingSecond.value != null ||
            pendingThird.value != null || searchQuery.value != null ||
            pendingFourth.value != null || loadingFlag.value == true
        ) {
            return
        }

        // With no selection there is nothing to scroll to, but the saved index is still cleared.
        val id = selectedId.value ?: run {
            selectedIndexState.value = -1
            return
        }
        val entries = repository.snapshot().items
        val entryIndex = entries.indexOfFirst { itemId(it) == id }
        if (entryIndex >= 0) {
            // Scroll failures are swallowed, so the frame wait and the reset still happen.
            runCatching {
                if (viewModeState.value == VodViewMode.LIST) {
                    listViewer.scrollToIndex(entryIndex)
                } else {
                    gridViewer.scrollToIndex(entryIndex)
                }
            }
            // Wait for the next frame before continuing.
            AsyncUtils.frameClock(coroutineContext).withFrameNanos { }
            runCatching { MovieRepositoryImpl.trigger(mutex) }
            selectedIndexState.value = -1
            return
        }

        // The snapshot is read again after a frame because the id was missing from the earlier
        // one.
        AsyncUtils.frameClock(coroutineContext).withFrameNanos { }
        val freshEntries = repository.snapshot().items
        val visibleItems = CollectionUtils.filterNotNull(freshEntries)
        if (visibleItems.isEmpty()) {
            runCatching { MovieRepositoryImpl.trigger(unlockHandle) }
            selectedIndexState.value = -1
            return
        }

        // Example: a saved index of 5 with 3 visible items falls back to the last item, and -1
        // becomes 0.
        val savedIndex = selectedIndexState.value.coerceAtLeast(0)
        val item = CollectionUtils.getOrNull(savedIndex, visibleItems)
            ?: CollectionUtils.last(visibleItems)
        // The position is looked up in freshEntries, null entries included, and a miss gives 0.
        val targetIndex = freshEntries.indexOfFirst { itemId(it) == itemId(item) }.coerceAtLeast(0)

        runCatching {
            if (viewModeState.value == VodViewMode.LIST) {
                listViewer.scrollToIndex(targetIndex)
            } else {
                gridViewer.scrollToIndex(targetIndex)
            }
        }

        selectedId.value = itemId(item)
        AsyncUtils.frameClock(coroutineContext).withFrameNanos { }
        runCatching { MovieRepositoryImpl.trigger(mutex) }
        selectedIndexState.value = -1
    }

    // Variant 0 lists VodItem entries, the other variant VodEntry entries.
    private fun itemId(item: Any?): Long =
        if (variant == 0) (item as VodItem).id else (item as VodEntry).id
}
