// Plain stand-in for the receiver of first-commit CallbackAdapter kind 13 (a reference that registers a callback in
// its holder's list; which class R8 merged there is not identified): the list that callbacks are registered in.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackHolder {
    public final Callbacks callbacks = new Callbacks();

    public static class Callbacks {
        public final List<CoroutineResumer> registered = new CopyOnWriteArrayList<>();

        public void register(CoroutineResumer callback) {
            registered.add(callback);
        }
    }
}
