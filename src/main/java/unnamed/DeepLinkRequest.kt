package unnamed

import org.json.JSONObject

/**
 * A request to open a watch party from a link: the profile it was sent to and the party (room)
 * JSON, whose itemId and position say what to open and where.
 */
data class DeepLinkRequest(val profileId: String, val payload: JSONObject)
