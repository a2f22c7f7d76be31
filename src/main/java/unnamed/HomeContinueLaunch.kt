/*
 * Routes a continue-watching item by its kind to the live, movie or episode opener, and switches
 * the shell to the matching section only when that opener reports success. Movies and episodes
 * also stay put while their repository's suppressNavigation state is not false. The when covers
 * all three kinds, and every branch passes the same home, engine, router, player and three list
 * states, differing only in the target section.
 */
package unnamed

import tv.own.owntv.core.nav.MainSection
import tv.own.owntv.features.home.ContinueKind
import tv.own.owntv.features.shell.ShellNavigation

private suspend fun launchContinue(
    item: ContinueItem,
    engine: LiveEngine,
    movies: MovieRepositoryImpl,
    series: SeriesRepositoryImpl,
    section: MainSection,
    home: HomeViewModel2,
    router: ContentRouter,
    player: PlayerViewModel,
    primaryList: MutableState<List<String>>,
    secondaryList: MutableState<List<String>>,
    tertiaryList: MutableState<List<String>>
) {
    when (item.kind) {
        ContinueKind.LIVE -> {
            val list = LiveEngine.defaultList
            // Live items are added to DefaultItems, and LIVE_TV opens only when addChannelToList
            // returns true.
            if (engine.addChannelToList(item.channelId, DefaultItems.INSTANCE)) {
                ShellNavigation.openSection(
                    home,
                    engine,
                    router,
                    player,
                    primaryList,
                    secondaryList,
                    tertiaryList,
                    MainSection.LIVE_TV
                )
            }
        }

        ContinueKind.MOVIE -> {
            // The comparison with false means navigation happens only for false; both true and
            // null keep the current section, even though the movie was opened.
            if (movies.openMovie(item.movieId, item.position) && movies.suppressNavigation.state.value == false) {
                ShellNavigation.openSection(
                    home,
                    engine,
                    router,
                    player,
                    primaryList,
                    secondaryList,
                    tertiaryList,
                    MainSection.MOVIES
                )
            }
        }

        ContinueKind.EPISODE -> {
            // Same rule as movies, using the series and episode ids with the saved position, and
            // the series repository's suppressNavigation state.
            if (series.openEpisode(item.seriesId, item.episodeId, item.position) && series.suppressNavigation.state.value == false) {
                ShellNavigation.openSection(
                    home,
                    engine,
                    router,
                    player,
                    primaryList,
                    secondaryList,
                    tertiaryList,
                    MainSection.SERIES
                )
            }
        }
    }
}
