/*
 * Four private suspend helpers each send one action through the session or party controller and
 * then reload the state the screen shows. resolveAccount, addFriend and acceptFriend all end with
 * loadAccountData over the same profile, status and three friend-list states, so the lists reflect
 * the change just made. createParty instead refreshes router, config and channel state through
 * ImportHelper.refresh. Each helper waits for its action to finish before reloading; if the action
 * throws, the reload is skipped.
 */
package unnamed

import org.json.JSONObject

private suspend fun resolveAccount(
    pair: Pair<String, suspend () -> Unit>,
    session: NativeSession,
    profileStats: MutableState<PublicProfileStats?>,
    statusMessage: MutableState<String?>,
    friendList: MutableState<List<JSONObject>>,
    pendingList: MutableState<List<JSONObject>>,
    sentList: MutableState<List<JSONObject>>
) {
    // Runs the supplied action before the reload so the reload sees its effects; the pair's first
    // value is never read here.
    pair.second()
    OwnTVCommonKt.loadAccountData(session, profileStats, statusMessage, friendList, pendingList, sentList)
}

private suspend fun addFriend(
    session: NativeSession,
    friendCode: MutableState<String>,
    profileStats: MutableState<PublicProfileStats?>,
    statusMessage: MutableState<String?>,
    friendList: MutableState<List<JSONObject>>,
    pendingList: MutableState<List<JSONObject>>,
    sentList: MutableState<List<JSONObject>>
) {
    val path = CacheKeys.concat("/profiles/", session.profile, "/friends")
    // The typed code passes through toUpperTrimmed before being sent as publicId.
    val body = JSONObject().put("publicId", OwnTVCommonKt.toUpperTrimmed(friendCode.value))
    session.request(path, "POST", body)
    // The input is cleared only after the request returns, so a throwing request leaves the typed
    // code in place.
    friendCode.value = ""
    OwnTVCommonKt.loadAccountData(session, profileStats, statusMessage, friendList, pendingList, sentList)
}

private suspend fun acceptFriend(
    session: NativeSession,
    request: JSONObject,
    profileStats: MutableState<PublicProfileStats?>,
    statusMessage: MutableState<String?>,
    friendList: MutableState<List<JSONObject>>,
    pendingList: MutableState<List<JSONObject>>,
    sentList: MutableState<List<JSONObject>>
) {
    val path = CacheKeys.concat("/profiles/", session.profile, "/friends/respond")
    // getString throws a JSONException when the request object has no publicId, and then nothing
    // is posted.
    val body = JSONObject().put("publicId", request.getString("publicId")).put("action", "accept")
    session.request(path, "POST", body)
    OwnTVCommonKt.loadAccountData(session, profileStats, statusMessage, friendList, pendingList, sentList)
}

private suspend fun createParty(
    party: WatchPartyController,
    session: NativeSession,
    selectedIds: MutableState<Set<String>>,
    routerState: MutableState<ContentRouter?>,
    configState: MutableState<ProviderConfig?>,
    channelsState: MutableState<List<Channel>>,
    preview: PlayerController
) {
    // The selected id set is turned into a list before being handed to createParty.
    val list = CollectionUtils.toList(selectedIds.value)
    party.createParty(list, preview)
    ImportHelper.refresh(session, routerState, configState, channelsState)
}
