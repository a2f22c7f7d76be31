package unnamed

/**
 * The key of a movie in a profile's hide and rename maps ([WatchState.keys], [WatchState.aliases]):
 * "sourceId:title", the name when there is no title, as ContentSearchRepository builds it.
 */
fun hideKeyOf(movie: MovieEntry): String = "${movie.sourceId}:${movie.title ?: movie.name}"
