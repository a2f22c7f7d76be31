package unnamed

/** Key of a stream link the catalog bridge keeps: the account, its profile and the catalog item. */
data class PageKey(val accountId: String, val profileId: String, val itemId: String)
