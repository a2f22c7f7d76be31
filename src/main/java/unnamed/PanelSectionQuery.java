package unnamed;

import tv.own.owntv.core.settings.PanelSection;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * One side-panel setting of a section that the settings store observes
 * (SettingsRepository.observe): kind 0 the panel's column shares (panelShares), kind 1 whether the
 * panel uses its own widths (panelWidthEnabled). CallbackAdapter kinds 8 and 9 make them.
 */
public final class PanelSectionQuery {
    public final SettingsRepository store;
    public final PanelSection section;
    public final int kind;

    public PanelSectionQuery(SettingsRepository store, PanelSection section, int kind) {
        this.store = store;
        this.section = section;
        this.kind = kind;
    }
}
