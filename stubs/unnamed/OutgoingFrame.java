// Stand-in name for okhttp3.internal.ws.RealWebSocket.Message (R8-renamed): a queued text frame of
// the WebSocket stand-in (WebSocketHandle), which sends it through the real WebSocket on flush().
package unnamed;

public final class OutgoingFrame {
    /** Message.formatOpcode (1, text). */
    public final int formatOpcode;
    /** Message.data. */
    public final ByteStrings.Bytes data;

    public OutgoingFrame(ByteStrings.Bytes data) {
        this.formatOpcode = 1;
        this.data = data;
    }
}
