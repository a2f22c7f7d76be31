package unnamed

/** The movie store that the content search queries ([MovieDao]). */
interface MovieQueryProvider
