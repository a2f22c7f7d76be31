package unnamed;

import tv.own.owntv.core.settings.SettingsRepository;

/**
 * A view that shows a selected entry: whether it is visible and which entry is selected. The root
 * content also knows it as its navigator (ScreenViewModel in LongEventHandler): {@link #loadingState}
 * is on while a profile is being set up, {@link #onTimeUpdate} hands it the chosen profile's id.
 */
public final class ViewState {
    public final zw3 visible = SnapshotStates.mutableStateOf(Boolean.TRUE);
    public final zw3 selection = SnapshotStates.mutableStateOf(null);
    /** On while the setup wizard runs for a new profile (LongEventHandler 0 turns it off when done). */
    public final zw3 loadingState = SnapshotStates.mutableStateOf(Boolean.FALSE);

    /** Where the chosen profile becomes the app's active one. */
    public final SettingsRepository settings;

    public ViewState(SettingsRepository settings) {
        this.settings = settings;
    }

    public final void select(Long id) {
        selection.setValue(id);
    }

    /**
     * The wizard's result (LongEventHandler): the chosen profile's id becomes the selection and the
     * app's active profile (what the shell and its view models read), and setup counts as complete
     * (HomeStartupJob 2 waits for it before the start refresh).
     */
    public final void onTimeUpdate(Long id) {
        select(id);
        if (id != null && id >= 0L) {
            settings.setActiveProfileId(id);
            settings.markSetupComplete();
        }
    }
}
