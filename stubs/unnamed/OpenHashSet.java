// Stand-in name for androidx.collection.MutableScatterSet (R8-renamed) as the copied Compose
// internals read it: they walk its `metadata` control bytes and `elements` directly, fields that
// the library keeps internal to Kotlin callers. This set keeps that layout (one control byte per
// slot, eight per long; 0x80 empty, 0xFE deleted, a full slot holds 7 bits of the hash) and does
// the work itself with linear probing.
package unnamed;

import java.util.Arrays;

/**
 * Keeps the library's control-byte layout in metadata and elements so that callers can scan them
 * directly. Each lookup, insert and removal steps one slot at a time from the hash's start slot,
 * so the slot an element lands in can differ from where the library would put it.
 */
public final class OpenHashSet<E> {
    private static final long EMPTY = 0x80L;
    private static final long DELETED = 0xFEL;
    private static final long SENTINEL = 0xFFL;

    public long[] metadata;
    public Object[] elements;
    private int capacity;
    private int size;
    private int growthLimit;

    public OpenHashSet() {
        this(6);
    }

    public OpenHashSet(int initialCapacity) {
        init(normalizeCapacity(initialCapacity));
    }

    private static int normalizeCapacity(int n) {
        if (n <= 0) {
            return 0;
        }
        int needed = Math.max(7, n + n / 7);
        return -1 >>> Integer.numberOfLeadingZeros(needed);
    }

    private void init(int newCapacity) {
        capacity = newCapacity;
        elements = new Object[newCapacity];
        if (newCapacity == 0) {
            metadata = new long[] {0x80808080808080FFL};
        } else {
            metadata = new long[(newCapacity + 1 + 7 + 7) / 8];
            Arrays.fill(metadata, 0x8080808080808080L);
            writeControl(newCapacity, SENTINEL);
        }
        size = 0;
        growthLimit = newCapacity - newCapacity / 8;
    }

    private long readControl(int slot) {
        return (metadata[slot >> 3] >>> ((slot & 7) << 3)) & 0xFFL;
    }

    private void writeControl(int slot, long value) {
        int shift = (slot & 7) << 3;
        int index = slot >> 3;
        metadata[index] = (metadata[index] & ~(0xFFL << shift)) | (value << shift);
    }

    private static int hash(Object element) {
        int h = element == null ? 0 : element.hashCode() * -862048943;
        return h ^ (h << 16);
    }

    private int find(Object element) {
        if (capacity == 0) {
            return -1;
        }
        int h = hash(element);
        long h2 = h & 0x7F;
        int slot = (h >>> 7) & capacity;
        for (int probes = 0; probes < capacity; probes++) {
            long control = readControl(slot);
            if (control == EMPTY) {
                return -1;
            }
            if (control == h2 && java.util.Objects.equals(elements[slot], element)) {
                return slot;
            }
            slot = (slot + 1) & capacity;
            if (slot == capacity) {
                slot = 0;
            }
        }
        return -1;
    }

    public boolean contains(E element) {
        return find(element) >= 0;
    }

    public boolean add(E element) {
        if (find(element) >= 0) {
            return false;
        }
        // Growth here depends only on size. The library instead counts down its growth limit as
        // empty slots are used up, and it may rehash in place to clear deleted marks rather than
        // grow.
        if (size >= growthLimit) {
            resize(capacity == 0 ? 7 : capacity * 2 + 1);
        }
        insert(element);
        return true;
    }

    private void insert(Object element) {
        int h = hash(element);
        int slot = (h >>> 7) & capacity;
        while (true) {
            if (slot == capacity) {
                slot = 0;
            }
            long control = readControl(slot);
            if (control == EMPTY || control == DELETED) {
                break;
            }
            slot = (slot + 1) & capacity;
        }
        writeControl(slot, h & 0x7F);
        elements[slot] = element;
        size++;
    }

    private void resize(int newCapacity) {
        long[] oldMetadata = metadata;
        Object[] oldElements = elements;
        int oldCapacity = capacity;
        init(newCapacity);
        for (int slot = 0; slot < oldCapacity; slot++) {
            long control = (oldMetadata[slot >> 3] >>> ((slot & 7) << 3)) & 0xFFL;
            if (control < 0x80L) {
                insert(oldElements[slot]);
            }
        }
    }

    public boolean remove(E element) {
        int slot = find(element);
        if (slot < 0) {
            return false;
        }
        writeControl(slot, DELETED);
        elements[slot] = null;
        size--;
        return true;
    }

    public int getSize() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        size = 0;
        if (capacity != 0) {
            Arrays.fill(metadata, 0x8080808080808080L);
            writeControl(capacity, SENTINEL);
            Arrays.fill(elements, 0, capacity, null);
        }
        growthLimit = capacity - capacity / 8;
    }
}
