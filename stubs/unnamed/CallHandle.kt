// Stand-in name for kotlinx.coroutines.channels.Channel (R8-renamed), here the watch party's
// channel of room messages; a type alias of the real interface.
package unnamed

typealias CallHandle = kotlinx.coroutines.channels.Channel<org.json.JSONObject>
