package unnamed

/**
 * Held by HomeViewModel2; no member of it is called by the home screen's files, so it has a
 * constructor only.
 */
class RowStore
