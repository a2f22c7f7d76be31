package unnamed

// The content search's view of the rows: the hide/rename key part (title) and a copy with a new name.
// The tables have no separate title column, so the key falls back to the name.

val CacheRequest.title: String? get() = null
val MovieEntry.title: String? get() = null
val Scope.title: String? get() = null

fun CacheRequest.copy(name: String = this.name): CacheRequest =
    CacheRequest(id, sourceId, categoryId, remoteId, name, number, logoUrl, streamUrl, epgChannelId, catchup, catchupDays, sortOrder, httpHeaders, drmConfig, addedAt, contentHash)

fun MovieEntry.copy(name: String = this.name): MovieEntry =
    MovieEntry(id, sourceId, categoryId, name, posterUrl, backdropUrl, year, rating, durationSecs, plot, streamUrl, containerExt, remoteId, addedAt, sortOrder, httpHeaders, drmConfig, contentHash, canonicalTitle, titleSignature, parsedYear, providerLanguage, qualityRank, advertisedCapabilities)

fun Scope.copy(name: String = this.name): Scope =
    Scope(id, sourceId, categoryId, name, posterUrl, backdropUrl, year, rating, plot, remoteId, sortOrder, contentHash, addedAt, episodesSyncedAt, canonicalTitle, titleSignature, parsedYear, providerLanguage, qualityRank, advertisedCapabilities)
