package unnamed;

import java.net.Socket;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that the bridge server's accept loop (TaskContinuation index 9) launches for
 * each connection (kind 8): MadarBridgeServer.serveConnection(socket).
 */
public final class PagingEventCoroutine implements Function2<Object, Object, Object> {
    public final MadarBridgeServer server;
    public final Socket socket;
    public final int kind;

    public PagingEventCoroutine(MadarBridgeServer server, Socket socket, Continuation completion, int kind) {
        this.server = server;
        this.socket = socket;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return server.serveConnection(socket, (Continuation) completion);
    }
}
