package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders a content menu's entries by a stored order (R8-renamed app helper of
 * ComposeUiHelper.buildMenuItems): entries whose key is in the order come first, in that order;
 * the others follow in their own order.
 */
public final class ti0 {
    private ti0() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List a(List items, List order, CoroutineResumer keyOf) {
        List sorted = new ArrayList();
        List rest = new ArrayList(items);
        for (Object key : order) {
            for (int i = 0; i < rest.size(); i++) {
                if (key.equals(keyOf.invoke(rest.get(i)))) {
                    sorted.add(rest.remove(i));
                    break;
                }
            }
        }
        sorted.addAll(rest);
        return sorted;
    }
}
