/*
 * Sends and fetches backup payloads over HTTP. buildUrl composes the address, and download and
 * upload each get a connection from open, which sets both 30-second timeouts and, when the token
 * is not blank, a bearer Authorization header. Both treat any status outside 200–299 as an
 * IOException and disconnect in finally.
 */
package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Client side of a companion session on another device: fetches its `/backup.own` or sends a
 * backup to its `/backup`, with the session token as a bearer token.
 */
class CloudSync {
    companion object {
        private const val TIMEOUT_MS = 30_000

        /** `http://<host>:<port><path>`; a host given with a scheme keeps it. */
        @JvmStatic
        fun buildUrl(port: Int, host: String, path: String): String {
            val base = host.trim().trimEnd('/')
            val withScheme = if (base.contains("://")) base else "http://$base"
            val authority = withScheme.substringAfter("://")
            val hasPort = authority.substringAfterLast(']').contains(':')
            return (if (hasPort || port <= 0) withScheme else "$withScheme:$port") + path
        }

        @JvmStatic
        @Throws(IOException::class)
        fun download(url: String, token: String?): ByteArray {
            val connection = open(url, token)
            try {
                connection.requestMethod = "GET"
                val code = connection.responseCode
                if (code !in 200..299) throw IOException("HTTP $code")
                return connection.inputStream.use { it.readBytes() }
            } finally {
                connection.disconnect()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun upload(url: String, token: String?, body: String, contentType: String) {
            val connection = open(url, token)
            try {
                val bytes = body.toByteArray(Charsets.UTF_8)
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "$contentType; charset=utf-8")
                // Fixed-length streaming sends the UTF-8 byte count as Content-Length instead of
                // buffering the whole body first.
                connection.setFixedLengthStreamingMode(bytes.size)
                connection.outputStream.use { it.write(bytes) }
                val code = connection.responseCode
                if (code !in 200..299) throw IOException("HTTP $code")
                // The reply body is read and dropped; only the status code decides success.
                connection.inputStream.use { it.readBytes() }
            } finally {
                connection.disconnect()
            }
        }

        private fun open(url: String, token: String?): HttpURLConnection {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (!token.isNullOrBlank()) connection.setRequestProperty("Authorization", "Bearer $token")
            return connection
        }
    }
}
