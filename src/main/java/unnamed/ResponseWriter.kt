package unnamed

import java.io.FilterOutputStream
import java.io.OutputStream

/** The stream of one bridge reply; [committed] turns true with the first byte written. */
open class ResponseStream(out: OutputStream) : FilterOutputStream(out) {
    @Volatile var committed = false
        private set

    override fun write(b: Int) { committed = true; out.write(b) }

    override fun write(b: ByteArray, off: Int, len: Int) {
        if (len > 0) committed = true
        out.write(b, off, len)
    }
}

/** The catalog bridge's reply writer over a client socket's stream. */
class ResponseWriter(out: OutputStream) : ResponseStream(out)
