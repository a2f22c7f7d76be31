// Stand-in name for kotlin.collections.EmptyMap (l = INSTANCE). Kotlin's class is not public, so
// this wraps the real one (MapsKt.emptyMap()) and hands every call on to it.
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;

// Raw Map (unchecked), so that Java callers may pass it where a typed Map is taken (MeasureScope.layout's
// alignment lines), as Kotlin's emptyMap() may be.
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ca1 implements Map, Serializable {
    // EmptyMap.INSTANCE
    public static final ca1 l = new ca1();

    private final Map<Object, Object> map = MapsKt.emptyMap();

    private ca1() {
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        return map.remove(key);
    }

    @Override
    public void putAll(Map m) {
        map.putAll(m);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<Object> keySet() {
        return map.keySet();
    }

    @Override
    public Collection<Object> values() {
        return map.values();
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return map.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        return map.equals(other);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }

    private Object readResolve() {
        return l;
    }
}
