/*
 * Sends the edited profile fields to the server. Afterwards it either resets the session, when the
 * saved profile is the active one, or reloads the account data. maxAgeRating is chosen in order: 7
 * for a kids profile, then 18 when the stored profile was a kids profile or is new, otherwise the
 * stored rating or JSON null.
 */
package unnamed

import org.json.JSONObject

class ProfileSaver(
    private val profileObject: JSONObject,
    private val repository: NativeSession,
    private val accountStore: BridgeServer,
    private val nameState: MutableState<String>,
    private val isKidsState: MutableState<Boolean>,
    private val passwordState: MutableState<String>,
    private val savingState: MutableState<Any?>,
    private val errorState: MutableState<Boolean>,
    private val selectedState: MutableState<String?>,
    private val sourceNameState: MutableState<String?>,
    private val sourceKidsState: MutableState<Boolean>,
    private val doneState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
) {

    suspend fun save() {
        val profileObject = profileObject
        // optString returns an empty string when id is absent, and that empty value selects the
        // create path below.
        val id = profileObject.optString("id")
        val body = JSONObject()
            .put("name", StringOps.trim(nameState.value).toString())
            .put("isKids", isKidsState.value)
            .put(
                "maxAgeRating",
                when {
                    isKidsState.value -> 7
                    // For example, turning a kids profile into an adult one sets the rating to 18
                    // instead of keeping 7.
                    profileObject.optBoolean("isKids") || id.isEmpty() -> 18
                    else -> profileObject.opt("maxAgeRating") ?: JSONObject.NULL
                },
            )
            .put("accountPassword", passwordState.value)
        // An empty id creates a new profile, otherwise the existing one is updated
        repository.request(
            path = if (id.isEmpty()) "/profiles" else "/profiles/".plus(id),
            method = if (id.isEmpty()) "POST" else "PATCH",
            body = body,
        )
        // Cleared only after the request returns. If the request throws, the saving state keeps
        // its value.
        savingState.value = null
        // Saving the profile that is in use resets the account store and the active profile and
        // sets errorState, and account data is not reloaded.
        if (id == repository.profile) {
            accountStore.reset()
            repository.setActiveProfile(null, true)
            errorState.value = true
            return
        }
        loadAccountData(repository, selectedState, sourceNameState, sourceKidsState, doneState, pendingState)
    }
}
