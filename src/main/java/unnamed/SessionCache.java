/*
 * Shared session data: three concurrent maps, a copy-on-write listener list, a creation time in
 * epoch milliseconds and two volatile flags. The getters return the map fields themselves, so
 * callers write into them directly. toSnapshot combines the listeners with one SessionEntry per
 * extras pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SessionCache {

    public final long capacity;

    public final long createdAt;

    public final ConcurrentHashMap byId;

    public final ConcurrentHashMap byName;

    public final ConcurrentHashMap extras;

    public final CopyOnWriteArrayList listeners;

    public volatile boolean stopped;

    public volatile boolean ready;

    public SessionCache(long capacity) {
        this.capacity = capacity;
        this.createdAt = System.currentTimeMillis();
        this.byId = new ConcurrentHashMap<>();
        this.byName = new ConcurrentHashMap<>();
        this.extras = new ConcurrentHashMap<>();
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public final void addListener(SessionEntry listener) {
        // CopyOnWriteArrayList lets listeners be added while another thread iterates over the
        // list.
        listeners.add(listener);
    }

    public final boolean isReady() {
        return ready;
    }

    public final ConcurrentHashMap getExtras() {
        return extras;
    }

    public final ConcurrentHashMap getById() {
        return byId;
    }

    public final ConcurrentHashMap getByName() {
        return byName;
    }

    public final ArrayList toSnapshot() {
        List snapshot = y80.G0(listeners);
        ConcurrentHashMap extras = this.extras;
        ArrayList entries = new ArrayList<>(extras.size());
        // Keys and values are cast to String, so any other type stored in extras throws
        // ClassCastException here; iteration sees a weakly consistent view while other threads
        // write.
        for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            entries.add(new SessionEntry(key, value, null, 0, 12));
        }
        return y80.t0(snapshot, entries);
    }
}
