package unnamed

/**
 * Held by HomeViewModel2 beside [MetadataRepository]; no member of it is called by the home
 * screen's files, so it has a constructor only.
 */
class ArtworkRepository
