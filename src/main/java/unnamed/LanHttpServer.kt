/*
 * Serves HTTP/1.1 over a plain ServerSocket. start binds the socket and starts a daemon accept
 * thread, and that thread hands each accepted socket to a cached pool of daemon workers. serve
 * then reads one request, passes it to the handler, writes one response and closes the connection.
 * read turns the request line, headers (names lower-cased) and a Content-Length body into a
 * LanRequest, and write sends a LanResponse with its length and Connection: close. An oversized
 * line or body becomes 413, an unparsable request 400 and a failing handler 500. The running flag
 * and the socket field are shared by start, stop and the accept loop.
 */
package unnamed

import android.util.Log
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.URLDecoder
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** One HTTP request as read by [LanHttpServer]. */
class LanRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    /**
     * Lower-cases the name the same way read stores header keys, so "Authorization" and
     * "authorization" find the same entry.
     */
    fun header(name: String): String? = headers[name.lowercase(Locale.ROOT)]
    fun bodyText(): String = String(body, Charsets.UTF_8)

    /** The token of the request: `Authorization: Bearer <t>`, `X-Token` or `?token=`. */
    fun token(): String? =
        header("authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
            ?: header("x-token")?.trim()?.takeIf { it.isNotEmpty() }
            ?: query["token"]
}

/** The answer to a request. */
class LanResponse(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        /**
         * json sends the text as UTF-8 and says so in the content type; bytes is always status 200
         * and defaults to octet-stream.
         */
        fun json(status: Int, json: String) = LanResponse(status, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))
        fun bytes(bytes: ByteArray, contentType: String = "application/octet-stream") = LanResponse(200, contentType, bytes)
    }
}

/**
 * A small HTTP/1.1 server on a plain [ServerSocket] (one request a connection), for the phone
 * companion and the local sync between devices. Port 0 takes a free port; [port] tells which.
 */
class LanHttpServer(
    private val tag: String,
    private val maxBodyBytes: Int = 64 * 1024 * 1024,
    private val handler: (LanRequest) -> LanResponse,
) {
    private var socket: ServerSocket? = null
    private var acceptThread: Thread? = null
    private val running = AtomicBoolean(false)
    /**
     * The cached pool adds a thread for each concurrent connection and reuses idle ones; the
     * threads are daemons, so they don't keep the process alive.
     */
    private val workers = Executors.newCachedThreadPool { r -> Thread(r, "$tag-http").apply { isDaemon = true } }

    /**
     * This is -1 before start and after stop, because stop clears the socket field.
     */
    val port: Int get() = socket?.localPort ?: -1
    val isRunning: Boolean get() = running.get()

    /** Binds [port] on [bindAddress] (all interfaces when null) and starts accepting. */
    @Synchronized
    fun start(port: Int, bindAddress: InetAddress? = null): Int {
        // A second start first releases the old socket and accept thread, so at most one accept
        // loop runs.
        stop()
        val server = ServerSocket()
        // Must be set before bind; it lets a restart bind a port whose old connections are still
        // in TIME_WAIT.
        server.reuseAddress = true
        server.bind(InetSocketAddress(bindAddress, port))
        socket = server
        running.set(true)
        acceptThread = Thread({ acceptLoop(server) }, "$tag-accept").apply { isDaemon = true; start() }
        // Returns the bound port, so start(0) reports the free port the system picked.
        return server.localPort
    }

    @Synchronized
    fun stop() {
        // The flag is cleared before the socket is closed, so the accept loop exits instead of
        // looping again.
        running.set(false)
        runCatching { socket?.close() }
        // The closed socket keeps its port (and accepts) until the thread blocked in accept() returns.
        acceptThread?.join(1000)
        acceptThread = null
        socket = null
    }

    private fun acceptLoop(server: ServerSocket) {
        while (running.get() && !server.isClosed) {
            val client = try {
                server.accept()
            } catch (e: SocketException) {
                // A closed socket makes accept throw SocketException, which ends the loop; any
                // other failure is logged and accepting goes on.
                break
            } catch (e: Exception) {
                Log.w(tag, "accept failed: ${e.message}")
                continue
            }
            workers.execute { serve(client) }
        }
    }

    private fun serve(client: Socket) {
        client.use { s ->
            s.soTimeout = 30_000
            // The 30-second read timeout set above makes a stalled client throw here, and the
            // generic catch answers it with 500.
            val response = try {
                val request = read(BufferedInputStream(s.getInputStream()))
                if (request == null) LanResponse.json(400, """{"error":"bad request"}""") else handler(request)
            } catch (e: TooLargeException) {
                LanResponse.json(413, """{"error":"too large"}""")
            } catch (e: Exception) {
                Log.w(tag, "request failed: ${e.message}")
                LanResponse.json(500, """{"error":"internal"}""")
            }
            // A failed write is ignored because the client may already be gone; use closes the
            // socket in every case.
            runCatching { write(s.getOutputStream(), response) }
        }
    }

    private class TooLargeException : Exception()

    private fun readLine(input: InputStream): String? {
        val out = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            // At end of stream a partial line is still returned, but an empty one becomes null, so
            // read sees a closed connection as no request.
            if (b == -1) return if (out.size() == 0) null else out.toString("UTF-8")
            if (b == '\n'.code) break
            // The CR is dropped, so both CRLF and a bare LF end a line.
            if (b != '\r'.code) out.write(b)
            // Each line may hold at most 16 KiB; for example, a 20,000-byte header line throws and
            // the client gets 413.
            if (out.size() > 16 * 1024) throw TooLargeException()
        }
        return out.toString("UTF-8")
    }

    private fun read(input: InputStream): LanRequest? {
        val requestLine = readLine(input) ?: return null
        val parts = requestLine.split(' ')
        // The method and the target are both needed: "GET /x HTTP/1.1" gives three parts, while
        // "GET" alone gives null and a 400.
        if (parts.size < 2) return null
        val headers = HashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: break
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            // Lines with no colon, or with a colon first, are skipped, and a repeated header keeps
            // its last value.
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase(Locale.ROOT)] = line.substring(colon + 1).trim()
        }
        // A missing or non-numeric Content-Length counts as 0, so no body is read.
        val length = headers["content-length"]?.toLongOrNull() ?: 0L
        if (length > maxBodyBytes) throw TooLargeException()
        val body = ByteArray(length.toInt())
        var read = 0
        while (read < body.size) {
            val n = input.read(body, read, body.size - read)
            // If the stream ends early the loop stops, and the body is cut to the bytes actually
            // read when the request is built.
            if (n < 0) break
            read += n
        }
        val target = parts[1]
        val path = target.substringBefore('?')
        val query = LinkedHashMap<String, String>()
        if ('?' in target) {
            for (pair in target.substringAfter('?').split('&')) {
                if (pair.isEmpty()) continue
                // A pair without "=" gets an empty value, so "?a&b=2" gives a="" and b="2";
                // URLDecoder also turns "+" into a space.
                query[URLDecoder.decode(pair.substringBefore('='), "UTF-8")] = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            }
        }
        return LanRequest(parts[0].uppercase(Locale.ROOT), path, query, headers, if (read == body.size) body else body.copyOf(read))
    }

    private fun write(output: OutputStream, response: LanResponse) {
        // Only the statuses the handlers use get their phrase; any other code is still sent, with
        // "Error" as its phrase.
        val reason = when (response.status) {
            200 -> "OK"; 400 -> "Bad Request"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "Not Found"
            405 -> "Method Not Allowed"; 409 -> "Conflict"; 413 -> "Payload Too Large"; else -> "Error"
        }
        // Content-Length and Connection: close tell the client the response ends when the socket
        // closes; the head is written as ASCII.
        val head = "HTTP/1.1 ${response.status} $reason\r\n" +
            "Content-Type: ${response.contentType}\r\n" +
            "Content-Length: ${response.body.size}\r\n" +
            "Access-Control-Allow-Origin: *\r\n" +
            "Connection: close\r\n\r\n"
        output.write(head.toByteArray(Charsets.US_ASCII))
        output.write(response.body)
        output.flush()
    }

    companion object {
        /** The device's first site-local IPv4 address, the host a phone or peer on the LAN reaches. */
        @JvmStatic
        fun lanAddress(): String? = runCatching {
            // Interfaces that are down or loopback are skipped, and the first site-local IPv4
            // address wins; any exception gives null.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && it.isSiteLocalAddress }
                ?.hostAddress
        }.getOrNull()

        /** A random URL-safe token of 16 bytes. */
        @JvmStatic
        fun newToken(): String {
            // The 16 random bytes encode to 22 base64url characters without padding.
            val bytes = ByteArray(16).also { BackupCrypto.secureRandom.nextBytes(it) }
            return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        }
    }
}
