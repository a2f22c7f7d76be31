package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The live preview engine's store of int values by key (RequestCoroutine kind 1 updates it): the
 * plainest form its one caller shows, update(key, value) records the value under the key.
 */
public final class KeyedIntStore {
    public final ConcurrentHashMap<String, Integer> values = new ConcurrentHashMap<>();

    public void update(String key, int value) {
        values.put(key, value);
    }
}
