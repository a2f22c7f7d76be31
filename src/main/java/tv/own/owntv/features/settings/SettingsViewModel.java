package tv.own.owntv.features.settings;

import androidx.lifecycle.ViewModel;
import kotlin.enums.EnumEntries;
import unnamed.jk2;

/**
 * View model of the settings screen. Holds the states that the settings panels show; its
 * setters are written where their stores compile.
 */
public final class SettingsViewModel extends ViewModel {

    /** Progress of a manual refresh of the Android TV home rows. */
    public enum TvHomeRefresh {
        /**
         * Declaration order sets values() order, which $ENTRIES is built from.
         */
        IDLE, REFRESHING, DONE;

        private static final EnumEntries $ENTRIES = jk2.v(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
