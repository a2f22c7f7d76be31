// Stand-in name for kotlinx.coroutines.channels.ChannelKt.Channel$default (R8-renamed); hands on
// to kotlinx-coroutines' real Channel(capacity, onBufferOverflow, onUndeliveredElement).
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class Channels {
    private Channels() {
    }

    /**
     * Channel(capacity, onBufferOverflow, onUndeliveredElement) with the $default mask: bit 1
     * takes BufferOverflow.SUSPEND, bit 2 no onUndeliveredElement.
     */
    public static <E> Channel<E> create(int capacity, int mask, Function1 onUndeliveredElement) {
        return ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, (mask & 4) != 0 ? null : onUndeliveredElement);
    }
}
