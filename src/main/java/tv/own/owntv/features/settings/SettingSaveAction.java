/*
 * Opens one settings dialog per step. Each branch first passes viewModel.settings.snapshot() to
 * settings.set and only then sets dialogState, so the sink is written before the dialog state
 * changes. Steps 0 to 21 each open a different Dialog constant, and every other step opens
 * Dialog.ZOOM. Every branch returns Unit.INSTANCE.
 */
package tv.own.owntv.features.settings;

import unnamed.PlayerController;
import unnamed.ValueSink;
import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/**
 * Per-row command: store the current value taken from [viewModel] and open
 * a dialog. [step] picks which dialog to open.
 */
public final class SettingSaveAction implements ActionHandler {
    /**
     * Worked example: step 8 opens Dialog.RESUME, while step 22 or any negative step falls to
     * Dialog.ZOOM.
     */
    public final int step;
    /**
     * snapshot() is called anew on each b(), so the stored value reflects the settings at the time
     * of the call rather than at construction.
     */
    public final PlayerController viewModel;
    /**
     * Receives one snapshot per call, and each call replaces whatever the previous call stored
     * through set.
     */
    public final unnamed.ValueSink settings;
    public final zw3 dialogState;

    public SettingSaveAction(PlayerController viewModel, ValueSink settings, zw3 dialogState, int step) {
        this.step = step;
                this.viewModel = viewModel;
                this.settings = settings;
                this.dialogState = dialogState;
    }

    @Override
    public final Object b() { switch (step) {
        // Every branch repeats this same two-step order, so adding a step means writing the
        // snapshot first and then the dialog constant.
        case 0: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESET_SAVED_ZOOM); return Unit.INSTANCE; }
        case 1: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.SEEK_STEP); return Unit.INSTANCE; }
        case 2: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_REWIND_STEP); return Unit.INSTANCE; }
        case 3: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.VOLUME); return Unit.INSTANCE; }
        case 4: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESET_SAVED_VOLUME); return Unit.INSTANCE; }
        case 5: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.AUDIO_LANG); return Unit.INSTANCE; }
        case 6: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.AUDIO_SYNC); return Unit.INSTANCE; }
        case 7: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESET_SAVED_AUDIO_DELAY); return Unit.INSTANCE; }
        case 8: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESUME); return Unit.INSTANCE; }
        case 9: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.MINI_PLAYER); return Unit.INSTANCE; }
        case 10: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.SUB_STYLE); return Unit.INSTANCE; }
        case 11: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.SUB_LANG); return Unit.INSTANCE; }
        case 12: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_LATENCY); return Unit.INSTANCE; }
        case 13: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_LATENCY_SOURCES); return Unit.INSTANCE; }
        case 14: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_PREROLL); return Unit.INSTANCE; }
        case 15: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_TUNE_TIMEOUT); return Unit.INSTANCE; }
        case 16: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_PREROLL_SOURCES); return Unit.INSTANCE; }
        case 17: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_ENGINE); return Unit.INSTANCE; }
        case 18: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_ENGINE_SOURCES); return Unit.INSTANCE; }
        case 19: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.VOD_ENGINE); return Unit.INSTANCE; }
        case 20: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESET_PINS); return Unit.INSTANCE; }
        case 21: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.EXTERNAL_PLAYER); return Unit.INSTANCE; }
        // Reached for step 22 and for any value outside 0 to 21.
        default: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.ZOOM); return Unit.INSTANCE; }
    } }
}
