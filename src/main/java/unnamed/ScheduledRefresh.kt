/*
 * Packs a scheduled refresh's arguments into a suspend lambda that calls runScheduledRefresh with
 * them only when invoked.
 */
package unnamed

fun scheduledRefresh(
    refreshSource: RunSource,
    sourceId: Long,
    profileId: Long,
    markRecommendationsStale: Boolean,
    invalidateRecommendationProjection: Boolean,
): suspend () -> Unit = {
    runScheduledRefresh(
        refreshSource,
        sourceId,
        profileId,
        markRecommendationsStale,
        invalidateRecommendationProjection,
    )
}
