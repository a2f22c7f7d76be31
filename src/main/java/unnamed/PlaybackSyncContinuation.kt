/*
 * syncPlayback builds a loop that suspends until the store is closed or its waiter is resumed. It
 * then runs a FrameTask on the frame clock over a fixed set of reused lists and hash sets. Next,
 * under store.lock, it takes the removed content paired with its available states, and finally
 * resets the store's frame state. releaseEntries and drainPending work on those same collections
 * under the same lock, emptying them and handing entries or keys back. forEachSlot walks the
 * open-addressed hash sets by reading their metadata words, one byte per slot.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import kotlin.coroutines.resume

/** Every high bit of a metadata group set; a full slot has its high bit clear. */
private const val GROUP_HIGH_BITS = -9187201950435737472L

/** Visits every element stored in [set], scanning its metadata one group of eight slots at a time. */
private inline fun forEachSlot(set: OpenHashSet<*>, action: (Any?) -> Unit) {
    val elements = set.elements
    val metadata = set.metadata
    // Only metadata words 0 through size-2 are scanned, so with fewer than two words nothing is
    // visited.
    val lastGroup = metadata.size - 2
    if (lastGroup >= 0) {
        var group = 0
        while (true) {
            var slots = metadata[group]
            // Skip groups that hold no full slot.
            if ((slots.inv() shl 7) and slots and GROUP_HIGH_BITS != GROUP_HIGH_BITS) {
                // For group below lastGroup, (group - lastGroup).inv() is non-negative and the
                // shift gives 0, so 8 slots are scanned. When group equals lastGroup, inv(0) is
                // -1, the shift gives 1, and 7 slots are scanned.
                val slotCount = 8 - (group - lastGroup).inv().ushr(31)
                for (j in 0 until slotCount) {
                    // The low byte is the current slot's metadata; a value below 0x80 has its high
                    // bit clear and marks a full slot.
                    if ((slots and 0xFFL) < 0x80L) {
                        // Slot j of group g maps to element index g*8 + j.
                        action(elements[(group shl 3) + j])
                    }
                    // Shifting moves the next slot's byte into the low position.
                    slots = slots shr 8
                }
                // Only the last group yields a count other than 8, so this ends the walk after it.
                if (slotCount != 8) break
            }
            // Covers the case where the last group held no full slot and the inner scan was
            // skipped.
            if (group == lastGroup) break
            group++
        }
    }
}

/**
 * Under store.lock, every entry in released, active and pendingContinuations is released both on
 * itself and in the store. Entries in nextRecency are only marked applied. pending, removed and
 * nextBounds are cleared without visiting their contents, so all eight collections are empty
 * afterwards.
 */
fun releaseEntries(
    store: CacheStore,
    pending: MutableList<CacheEntry>,
    removed: MutableList<CacheKey3>,
    released: MutableList<CacheEntry>,
    active: OpenHashSet<CacheEntry>,
    nextRecency: OpenHashSet<CacheEntry>,
    nextBounds: OpenHashSet<Any>,
    pendingContinuations: OpenHashSet<CacheEntry>
) {
    synchronized(store.lock) {
        pending.clear()
        removed.clear()

        for (i in 0 until released.size) {
            val entry = released[i]
            entry.release()
            store.release(entry)
        }
        released.clear()

        forEachSlot(active) {
            val entry = it as CacheEntry
            entry.release()
            store.release(entry)
        }
        active.clear()

        forEachSlot(nextRecency) { (it as CacheEntry).markApplied() }
        nextRecency.clear()

        nextBounds.clear()

        forEachSlot(pendingContinuations) {
            val entry = it as CacheEntry
            entry.release()
            store.release(entry)
        }
        pendingContinuations.clear()
    }
}

/**
 * The caller's list is cleared outside the lock. Copying and clearing store.pending under one lock
 * hands each key over exactly once.
 */
fun drainPending(pending: MutableList<CacheKey3>, store: CacheStore) {
    pending.clear()
    synchronized(store.lock) {
        for (i in 0 until store.pending.size) {
            pending.add(store.pending[i])
        }
        store.pending.clear()
    }
}

/**
 * The collections are allocated once per returned lambda and reused on every pass of the loop.
 */
fun syncPlayback(store: CacheStore): suspend CoroutineScope.(FrameClock) -> Unit = { frameClock ->
    val pending = ArrayList<CacheEntry>()
    val removed = ArrayList<CacheKey3>()
    val released = ArrayList<CacheEntry>()
    val active = OpenHashSet<CacheEntry>()
    val nextRecency = OpenHashSet<CacheEntry>()
    val nextBounds = OpenHashSet<Any>()
    val nextBoundsView = SetView(nextBounds)
    val pendingContinuations = OpenHashSet<CacheEntry>()

    while (true) {
        synchronized(store.lock) {}

        // Park on the store's waiter unless isClosed() already reports true.
        if (!store.isClosed()) {
            // isClosed is checked again under the lock, so a close between the outer check and
            // registration still resumes at once instead of parking.
            suspendCancellableCoroutine<Unit> { cont ->
                val ready = synchronized(store.lock) {
                    if (store.isClosed()) {
                        cont
                    } else {
                        // The coroutine stays suspended until this continuation is resumed through
                        // store.waiter.
                        store.waiter = cont
                        null
                    }
                }
                // Resumption happens after the lock is released.
                ready?.resume(Unit)
            }
        }

        // With nothing active, the loop goes back to waiting without running a frame.
        if (!store.hasActive()) continue

        frameClock.withFrame(
            FrameTask(
                store, nextBounds, pendingContinuations, pending, removed,
                active, released, nextRecency, nextBoundsView
            )
        )

        // States are looked up before availableStates is cleared, so each removed reference keeps
        // the state it had; a missing state is stored as null. When removedContent is empty, the
        // shared EmptyItems.EMPTY is returned and nothing is cleared.
        val unused = synchronized(store.lock) {
            if (store.removedContent.isNotEmpty()) {
                val references = flattenValues(store.removedContent)
                store.removedContent.clear()
                val nested = store.nestedStates
                (nested.first as MultiMap).clear()
                (nested.second as MultiMap).clear()
                store.pendingExtractions.clear()
                val result = ItemList(references.size)
                val content = references.content
                val size = references.size
                for (i in 0 until size) {
                    val reference = content[i] as CacheKey3
                    val state = store.availableStates.get(reference)
                    result.add(Pair(reference, state))
                }
                store.availableStates.clear()
                result
            } else {
                EmptyItems.EMPTY
            }
        }

        val items = unused.content
        val count = unused.size
        for (i in 0 until count) {
            val item = items[i] as Pair<*, *>
            val reference = item.first as CacheKey3
            val state = item.second as ContentState?
        }

        // After every frame pass, the counter is reset to 0 and an IndexedAction is posted to the
        // queue.
        val frameState = store.frameState
        (frameState.first as AtomicCounter).set(0)
        (frameState.second as ActionQueue).post(IndexedAction(28))
    }
}
