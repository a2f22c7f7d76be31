/*
 * Runs one of three suspend actions on a target chosen by mode. Mode 0 restores the channel stored
 * as last, mode 1 fetches a channel's details, and any other mode hands a packed delta to the
 * target's scroll state. Modes 0 and 1 cast the target to PlayerViewModel.
 */
package unnamed

import kotlinx.coroutines.flow.first

class PageFetchWorker(
    private val target: Any,
    private val mode: Int
) {
    suspend fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val viewModel = target as PlayerViewModel
                val preferences = viewModel.preferences
                val currentChannel = viewModel.currentChannel
                if (!preferences.restoreLastChannel.first()) return Unit
                val lastChannelId = preferences.lastChannelId.first()
                // A stored id of zero or less means no channel is saved.
                if (lastChannelId <= 0L || currentChannel.value != null) return Unit
                // Wait until the channel list is available
                viewModel.channelsLoaded.first { it }
                val channel = viewModel.channelRepository.getChannel(lastChannelId)
                // This is checked again after the suspends, so a channel picked in the meantime is
                // not overwritten.
                if (channel != null && currentChannel.value == null) {
                    currentChannel.value = channel
                }
                return Unit
            }
            1 -> {
                val channelId = (input as Number).toLong()
                return (target as PlayerViewModel).channelDetailsRepository.getDetails(channelId)?.data
            }
            else -> {
                val delta = input as PackedDelta
                return dispatchDelta((target as ScrollHost).scrollState, delta)
            }
        }
    }
}
