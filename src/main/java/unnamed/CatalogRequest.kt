/*
 * Fetches catalog listings from the portal API: live channels, genres, VOD categories and series
 * categories. Each method builds a query URL from the session's base URL and adds the session
 * token and the credentials' MAC and user agent. It then passes a parser reference taken from the
 * same repository api, so each action gets its own parser. Results come back untyped.
 */
package unnamed

class CatalogRequest(
    private val repository: StalkerRepository,
    private val credentials: StalkerCredentials
) {
    /**
     * The type parameter (itv, vod, series) selects the content area and action selects the
     * listing. The parser passed below must match that action, because the api applies it to
     * whatever the URL returns.
     */
    suspend fun fetchChannels(request: StalkerSession): Any? {
        val api = repository.api
        return api.request(
            "${request.baseUrl}?type=itv&action=get_all_channels&JsHttpRequest=1-xml",
            credentials.mac,
            request.token,
            credentials.userAgent,
            api::parseChannels
        )
    }

    suspend fun fetchGenres(request: StalkerSession): Any? {
        val api = repository.api
        return api.request(
            "${request.baseUrl}?type=itv&action=get_genres&JsHttpRequest=1-xml",
            credentials.mac,
            request.token,
            credentials.userAgent,
            api::parseGenres
        )
    }

    suspend fun fetchVodCategories(request: StalkerSession): Any? {
        val api = repository.api
        return api.request(
            "${request.baseUrl}?type=vod&action=get_categories&JsHttpRequest=1-xml",
            credentials.mac,
            request.token,
            credentials.userAgent,
            api::parseVodCategories
        )
    }

    suspend fun fetchSeriesCategories(request: StalkerSession): Any? {
        val api = repository.api
        return api.request(
            "${request.baseUrl}?type=series&action=get_categories&JsHttpRequest=1-xml",
            credentials.mac,
            request.token,
            credentials.userAgent,
            api::parseSeriesCategories
        )
    }
}
