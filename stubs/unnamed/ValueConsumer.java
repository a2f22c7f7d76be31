// Stand-in name for androidx.media3.common.util.ListenerSet.Event (R8-renamed; its invoke is `a` in
// PlayerEventDispatcher and `accept` in IntSink): extends the real interface, so a ListenerSet takes
// it; invoke hands on to a, a to accept. An implementation overrides one of a / accept.
package unnamed;

import androidx.media3.common.util.ListenerSet;

public interface ValueConsumer extends ListenerSet.Event<Object> {
    @Override
    default void invoke(Object listener) {
        a(listener);
    }

    /** ListenerSet.Event.invoke(listener) (R8 spelling). */
    default void a(Object listener) {
        accept(listener);
    }

    /** ListenerSet.Event.invoke(listener) (readable spelling). */
    default void accept(Object listener) {
        throw new UnsupportedOperationException("ListenerSet.Event without a body");
    }
}
