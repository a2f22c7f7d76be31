/*
 * Runs one of three actions on the repository by index. Index 0 drives the tvHomeRefresh status
 * through a full refresh, index 1 refreshes silently, and any other index passes a (number, label)
 * pair to handleSelection.
 */
package unnamed

import kotlinx.coroutines.delay
import unnamed.StreamRepository.TvHomeRefresh

class RefreshCoroutine(
    private val index: Int,
    private val repository: StreamRepository
) {

    suspend fun invokeSuspend(value: Any?): Any? {
        if (index != 0) {
            if (index != 1) {
                val pair = value as Pair<*, *>
                val longValue = (pair.first as Number).toLong()
                val label = pair.second as String
                // The first element may be any Number and is narrowed to Long, so a pair of (3,
                // "x") becomes handleSelection(3L, "x").
                return repository.handleSelection(longValue, label)
            }
            try {
                repository.refresh(true)
            } catch (err: Throwable) {
                // refresh failures are ignored
            }
            return Unit
        }
        val status = repository.tvHomeRefresh
        status.value = TvHomeRefresh.REFRESHING
        try {
            repository.refresh(true)
        } catch (err: Throwable) {
            // refresh failures still end in DONE
        }
        status.value = TvHomeRefresh.DONE
        delay(1800L)
        // IDLE is set only if the status is still DONE after 1800 ms, so a refresh started
        // meanwhile keeps its REFRESHING state.
        if (status.value == TvHomeRefresh.DONE) {
            status.value = TvHomeRefresh.IDLE
        }
        return Unit
    }
}
