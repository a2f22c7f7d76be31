/*
 * Exposes the handler's items as a Kotlin read-only Iterable. Its iterator wraps each item with
 * its position through the standard IndexingIterator.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.IndexingIterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class WrappedIterable implements Iterable, KMappedMarker {
    public final SeekActionHandler handler;

    public WrappedIterable(SeekActionHandler seekActionHandler) {
        this.handler = seekActionHandler;
    }

    @Override
    public final Iterator iterator() {
        // items is read again on every call, so each new iterator walks the handler's list as it
        // is at that moment.
        return new IndexingIterator(((Iterable) this.handler.items).iterator());
    }
}
