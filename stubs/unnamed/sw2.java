// Stand-in name for kotlin.collections.builders.ListBuilder (the list of buildList /
// createListBuilder). Kotlin's class is internal and final, so this wraps the real builder made by
// CollectionsKt.createListBuilder() and hands every call on to it; build() freezes it with
// CollectionsKt.build(list).
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;
import kotlin.collections.CollectionsKt;

public class sw2<E> extends AbstractList<E> implements RandomAccess, Serializable {
    private List<E> list;

    public sw2() {
        this.list = CollectionsKt.createListBuilder();
    }

    // CollectionsKt.build(list): makes the builder read-only and returns it
    public sw2<E> build() {
        this.list = CollectionsKt.build(this.list);
        return this;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E set(int index, E element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        modCount++;
        list.add(index, element);
    }

    @Override
    public E remove(int index) {
        modCount++;
        return list.remove(index);
    }

    @Override
    public void clear() {
        modCount++;
        list.clear();
    }
}
