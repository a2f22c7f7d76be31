package unnamed

/** What the content search reads live channels from ([LocalMediaSource] is the database one). */
interface SourceProvider
