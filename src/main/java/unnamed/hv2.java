package unnamed;

import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * Settings reader (R8-merged lambda, kind 27) of ComposeUiHelper.buildMenuItems: the stored order of
 * one content menu's entries (their keys, comma-separated under "menu_order_" + the lowercased menu
 * name), empty when none is stored. Other kinds are shown by no file.
 */
public final class hv2 {
    public final int kind;
    public final SettingsRepository settings;
    public final String menuKey;

    public hv2(int kind, SettingsRepository settings, String menuKey) {
        this.kind = kind;
        this.settings = settings;
        this.menuKey = menuKey;
    }

    /** The setting this reader reads. */
    public String key() {
        return SettingsRepository.KEY_MENU_ORDER + menuKey;
    }

    public Object read(SharedPreferences prefs) {
        if (kind != 27) {
            throw new IllegalStateException("hv2 kind " + kind + " is not filled");
        }
        String stored = prefs.getString(key(), "");
        if (stored == null || stored.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> order = new ArrayList<>();
        for (String part : stored.split(",")) {
            if (!part.isEmpty()) {
                order.add(part);
            }
        }
        return order;
    }
}
