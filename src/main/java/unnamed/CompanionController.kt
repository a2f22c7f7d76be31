package unnamed

import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import tv.own.owntv.core.companion.CompanionMode
import java.io.File
import java.net.InetAddress

/** An open companion session: where the phone reaches it and what it accepts. */
class CompanionSession(
    @JvmField val mode: CompanionMode?,
    @JvmField val port: Int,
    @JvmField val token: String,
    /** `http://<lan address>:<port>/?token=<token>`, null when the device has no LAN address. */
    @JvmField val url: String?,
)

/** What the phone sent. */
sealed class CompanionEvent {
    /** A remote key, as an Android key code. */
    class Key(@JvmField val keyCode: Int) : CompanionEvent()
    /** A TMDB API key (session mode TMDB_CONFIG). */
    class TmdbConfig(@JvmField val apiKey: String) : CompanionEvent()
    /** OpenSubtitles account and API key (session mode OPEN_SUBTITLES_CONFIG). */
    class OpenSubtitlesConfig(
        @JvmField val username: String,
        @JvmField val password: String,
        @JvmField val apiKey: String?,
    ) : CompanionEvent()
    /** An image written to the cache directory (session mode IMAGE_UPLOAD). */
    class Image(@JvmField val file: File) : CompanionEvent()
}

/**
 * The phone companion: an HTTP server on the LAN that takes remote keys, the TMDB or OpenSubtitles
 * settings, an image, or a backup to restore (the restore request goes to [restoreRequests]), and
 * serves [outgoingBackup] to a peer. Every request must carry the session token.
 *
 * Endpoints: `GET /` (session info), `POST /key` (`{"key": 22}` or `{"key": "DPAD_RIGHT"}`),
 * `POST /config` (TMDB: `{"apiKey"}`; OpenSubtitles: `{"username","password","apiKey"}`),
 * `POST /image` (data URI or raw bytes), `POST /backup` (data URI or backup JSON text),
 * `GET /backup.own`.
 */
class CompanionController(@JvmField val context: Context) {
    /** Backup files received from the phone, in arrival order, waiting to be restored. */
    @JvmField
    val restoreRequests: Channel<File> = Channel(Channel.UNLIMITED)

    /** A backup file that `GET /backup.own` serves, when set. */
    @Volatile
    @JvmField
    var outgoingBackup: File? = null

    private val _session = MutableStateFlow<CompanionSession?>(null)
    val session: StateFlow<CompanionSession?> = _session.asStateFlow()

    private val _events = MutableSharedFlow<CompanionEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<CompanionEvent> = _events.asSharedFlow()

    private val server = LanHttpServer("CompanionController") { handle(it) }

    /**
     * Opens a session in [mode] on [port] (0 = a free port), replacing any open one. [token] is
     * generated when null. Returns the session.
     */
    @JvmOverloads
    fun start(port: Int, mode: CompanionMode?, token: String? = null, bindAddress: InetAddress? = null): CompanionSession {
        val bound = server.start(port, bindAddress)
        val key = token ?: LanHttpServer.newToken()
        val host = LanHttpServer.lanAddress()
        val session = CompanionSession(mode, bound, key, host?.let { "http://$it:$bound/?token=$key" })
        _session.value = session
        Log.d("CompanionController", "Companion session on port $bound (${mode ?: "remote"})")
        return session
    }

    fun stop() {
        server.stop()
        _session.value = null
        // A backup the ended session received and nobody took is not handed to the next session.
        while (restoreRequests.tryReceive().isSuccess) Unit
    }

    /**
     * Keeps an uploaded backup in the cache directory and asks for its restore: a `data:` URI is
     * decoded to a `.own` file, any other text is written as it is to a `.json` file.
     */
    fun onBackupUploaded(body: String) {
        persistBackup(body)
    }

    /** Does the work of [onBackupUploaded]; returns whether the backup was kept and queued. */
    private fun persistBackup(body: String): Boolean {
        val result = runCatching {
            val payload = if (body.startsWith("data:")) body.substringAfter("base64,", "").takeIf { it.isNotBlank() } else null
            val bytes = payload?.let { Base64.decode(it, Base64.DEFAULT) }
            val file = File.createTempFile("owntv-remote-restore", if (bytes != null) ".own" else ".json", context.cacheDir)
            if (bytes != null) file.writeBytes(bytes) else file.writeText(body)
            file
        }
        result.onSuccess { restoreRequests.trySend(it) }
            .onFailure { Log.w("CompanionController", "Failed to persist uploaded backup", it) }
        return result.isSuccess
    }

    private fun handle(request: LanRequest): LanResponse {
        val session = _session.value ?: return LanResponse.json(409, """{"error":"no session"}""")
        if (request.token() != session.token) return LanResponse.json(401, """{"error":"token"}""")
        return when (request.method to request.path) {
            "GET" to "/" -> LanResponse.json(
                200,
                JSONObject().put("mode", session.mode?.name ?: JSONObject.NULL).put("port", session.port).toString(),
            )
            "POST" to "/key" -> {
                val key = JSONObject(request.bodyText()).opt("key")
                val code = when (key) {
                    is Number -> key.toInt()
                    is String -> key.toIntOrNull() ?: KeyEvent.keyCodeFromString(
                        if (key.startsWith("KEYCODE_")) key else "KEYCODE_" + key.uppercase(),
                    )
                    else -> KeyEvent.KEYCODE_UNKNOWN
                }
                if (code == KeyEvent.KEYCODE_UNKNOWN) {
                    LanResponse.json(400, """{"error":"key"}""")
                } else {
                    _events.tryEmit(CompanionEvent.Key(code))
                    ok()
                }
            }
            "POST" to "/config" -> {
                val json = JSONObject(request.bodyText())
                when (session.mode) {
                    CompanionMode.TMDB_CONFIG -> {
                        val apiKey = json.optString("apiKey").trim()
                        if (apiKey.isEmpty()) return LanResponse.json(400, """{"error":"apiKey"}""")
                        _events.tryEmit(CompanionEvent.TmdbConfig(apiKey))
                        ok()
                    }
                    CompanionMode.OPEN_SUBTITLES_CONFIG -> {
                        val username = json.optString("username").trim()
                        val password = json.optString("password")
                        if (username.isEmpty() || password.isEmpty()) return LanResponse.json(400, """{"error":"credentials"}""")
                        _events.tryEmit(
                            CompanionEvent.OpenSubtitlesConfig(username, password, json.optString("apiKey").trim().ifEmpty { null }),
                        )
                        ok()
                    }
                    else -> LanResponse.json(403, """{"error":"mode"}""")
                }
            }
            "POST" to "/image" -> {
                if (session.mode != CompanionMode.IMAGE_UPLOAD) return LanResponse.json(403, """{"error":"mode"}""")
                val text = if (request.header("content-type")?.startsWith("text/") == true) request.bodyText() else null
                val (bytes, ext) = if (text != null && text.startsWith("data:")) {
                    val mime = text.substringAfter("data:").substringBefore(';')
                    Base64.decode(text.substringAfter("base64,"), Base64.DEFAULT) to mime.substringAfter('/', "png")
                } else {
                    request.body to (request.header("content-type")?.substringAfter('/', "png")?.substringBefore(';') ?: "png")
                }
                if (bytes.isEmpty()) return LanResponse.json(400, """{"error":"empty"}""")
                val file = File.createTempFile("remote-image", "." + ext.lowercase().filter { it.isLetterOrDigit() }.ifEmpty { "png" }, context.cacheDir)
                file.writeBytes(bytes)
                _events.tryEmit(CompanionEvent.Image(file))
                ok()
            }
            "POST" to "/backup" -> {
                val text = request.bodyText()
                if (text.isBlank()) return LanResponse.json(400, """{"error":"empty"}""")
                if (!persistBackup(text)) return LanResponse.json(500, """{"error":"backup"}""")
                ok()
            }
            "GET" to "/backup.own" -> {
                val file = outgoingBackup?.takeIf { it.isFile } ?: return LanResponse.json(404, """{"error":"no backup"}""")
                LanResponse.bytes(file.readBytes())
            }
            else -> LanResponse.json(404, """{"error":"not found"}""")
        }
    }

    private fun ok() = LanResponse.json(200, """{"ok":true}""")

    companion object {
        /**
         * Opens a session with the default token: [extra] is a token string when given. [defaults]
         * is the mask of the defaulted parameters of the call.
         */
        @JvmStatic
        fun startSession(controller: CompanionController, port: Int, mode: CompanionMode?, extra: Any?, defaults: Int): CompanionSession =
            controller.start(port, mode, extra as? String)

        /** The same call under the name that the settings' callback uses. */
        @JvmStatic
        fun startWithDefaults(controller: CompanionController, port: Int, mode: CompanionMode?, extra: Any?, defaults: Int): CompanionSession =
            startSession(controller, port, mode, extra, defaults)
    }
}
