package unnamed;

import java.util.List;

/** ViewActionTask case 6's move of a list entry between two index holders: no file shows it, so it fails loudly. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static void move(List list, IndexHolder from, IndexHolder to, int index) {
        throw new UnsupportedOperationException("ComposeUtils.move: no file shows it");
    }
}
