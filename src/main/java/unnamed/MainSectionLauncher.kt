/*
 * Adds the given channels to the profile's list through the engine. Only when that call returns
 * true does it open the live TV main section, passing the view models, router and handlers through
 * unchanged.
 */
package unnamed

import tv.own.owntv.core.nav.MainSection
import tv.own.owntv.features.shell.openMainSection

class MainSectionLauncher(
    private val engine: LiveEngine,
    private val profileId: Long,
    private val channels: List<Any>,
    private val section: MainSection,
    private val repository: HomeViewModel2,
    private val navigator: ContentRouter,
    private val playback: PlayerViewModel,
    private val state: zw3,
    private val updateFlow: zw3,
    private val onSelect: zw3
) {
    suspend fun launch() {
        if (engine.addChannelToList(profileId, channels)) {
            openMainSection(repository, engine, navigator, playback, state, updateFlow, onSelect, MainSection.LIVE_TV)
        }
    }
}
