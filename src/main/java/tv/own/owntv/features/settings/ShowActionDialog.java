/*
 * b() stores source in sourceState, sets enabledState to TRUE and then switches dialogState to
 * ChNavDialog.ACTION, so the selection is in place before the dialog state changes.
 */
package tv.own.owntv.features.settings;

import unnamed.RemoteShortcutBinding;
import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/** The per-binding row command: select a source and open the
 * action dialog for it. */
public final class ShowActionDialog implements ActionHandler {
    /**
     * Fixed at construction, so every call to b() writes this same binding.
     */
    public final RemoteShortcutBinding source;
    public final zw3 sourceState;
    public final zw3 enabledState;
    public final zw3 dialogState;

    public ShowActionDialog(RemoteShortcutBinding source, zw3 sourceState, zw3 enabledState, zw3 dialogState) {
        this.source = source;
        this.sourceState = sourceState;
        this.enabledState = enabledState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object b() {
        sourceState.setValue(source); enabledState.setValue(Boolean.TRUE); dialogState.setValue(ChNavDialog.ACTION);
        return Unit.INSTANCE;
    }
}
