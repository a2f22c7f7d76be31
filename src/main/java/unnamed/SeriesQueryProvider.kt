package unnamed

/** The series store that the content search queries ([SeriesDao]). */
interface SeriesQueryProvider
