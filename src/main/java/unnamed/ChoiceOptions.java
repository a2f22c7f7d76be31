package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The option table that SettingsUpdateAction 0 searches by key. No file shows its entries (its
 * only constructor call is not in the tree), so it holds none: a lookup finds no match and the
 * caller stores "" as it does for an unknown key.
 */
public final class ChoiceOptions {
    public static final List<ChoiceOption> all = Collections.emptyList();

    private ChoiceOptions() {
    }
}
