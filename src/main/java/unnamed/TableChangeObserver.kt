/*
 * With true, collects changes to the listed tables, debounced by 500 ms and with no initial
 * emission, into a TableChangeEvent for the view model; with false it does nothing.
 */
package unnamed

import kotlinx.coroutines.flow.debounce

class TableChangeObserver(
    private val viewModel: HomeViewModel2,
) {
    suspend operator fun invoke(it: Boolean) {
        if (it) {
            viewModel.database.invalidationTracker.createFlow(
                "movies", "series", "channels", "categories", "favorites", "watch_history", "playback_progress", "profile_sources",
                emitInitialState = false,
            ).debounce(500).collect(TableChangeEvent(viewModel, 0))
        }
    }
}
