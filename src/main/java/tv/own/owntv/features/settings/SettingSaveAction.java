package tv.own.owntv.features.settings;

import unnamed.PlayerController;
import unnamed.ValueSink;
import unnamed.jx1;
import unnamed.rx6;
import unnamed.zw3;

/**
 * Per-row command: store the current value taken from [viewModel] and open
 * a dialog. [step] picks which dialog to open.
 */
public final class SettingSaveAction implements jx1 {
    public final int step;
    public final PlayerController viewModel;
    public final unnamed.ValueSink settings;
    public final zw3 dialogState;

    public SettingSaveAction(PlayerController viewModel, ValueSink settings, zw3 dialogState, int step) {
        this.step = step;
                this.viewModel = viewModel;
                this.settings = settings;
                this.dialogState = dialogState;
    }

    /**
     * Every step stores a fresh snapshot before it switches dialogs, so the dialog opens with the
     * values current at the moment of the tap. The step numbers do not follow Dialog's order. For
     * example, step 5 opens AUDIO_LANG and step 8 opens RESUME.
     */
    @Override
    public final Object b() { switch (step) {
        case 0: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESET_SAVED_ZOOM); return rx6.a; }
        case 1: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.SEEK_STEP); return rx6.a; }
        case 2: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_REWIND_STEP); return rx6.a; }
        case 3: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.VOLUME); return rx6.a; }
        case 4: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESET_SAVED_VOLUME); return rx6.a; }
        case 5: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.AUDIO_LANG); return rx6.a; }
        case 6: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.AUDIO_SYNC); return rx6.a; }
        case 7: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESET_SAVED_AUDIO_DELAY); return rx6.a; }
        case 8: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESUME); return rx6.a; }
        case 9: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.MINI_PLAYER); return rx6.a; }
        case 10: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.SUB_STYLE); return rx6.a; }
        case 11: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.SUB_LANG); return rx6.a; }
        case 12: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_LATENCY); return rx6.a; }
        case 13: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_LATENCY_SOURCES); return rx6.a; }
        case 14: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_PREROLL); return rx6.a; }
        case 15: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_TUNE_TIMEOUT); return rx6.a; }
        case 16: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_PREROLL_SOURCES); return rx6.a; }
        case 17: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_ENGINE); return rx6.a; }
        case 18: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.LIVE_ENGINE_SOURCES); return rx6.a; }
        case 19: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.VOD_ENGINE); return rx6.a; }
        case 20: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.RESET_PINS); return rx6.a; }
        case 21: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.EXTERNAL_PLAYER); return rx6.a; }
        // Step 22 and any step not listed above open ZOOM.
        default: { settings.set(viewModel.settings.snapshot()); dialogState.setValue(Dialog.ZOOM); return rx6.a; }
    } }
}
