package tv.own.owntv.features.shell.components;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.CoroutineResumer;
import unnamed.zw3;

/**
 * Kind 0 passes the media type of a history scope to the callback; any other kind
 * raises a flag state and opens the video tab.
 */
public final class HistoryTypeAction implements ActionHandler {
    public final int kind;
    public final CoroutineResumer navigate;
    public final Object pendingType;

    public HistoryTypeAction(CoroutineResumer navigate, Object pendingType, int kind) {
        this.kind = kind;
        this.navigate = navigate;
        this.pendingType = pendingType;
    }

    @Override
    public final Object b() {
        // pendingType means different things by kind: a HistoryScope for kind 0, a state for every
        // other kind. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                // For ALL the callback receives null.
                navigate.a(((HistoryScope) pendingType).getType());
                return Unit.INSTANCE;
            default:
                ((zw3) pendingType).setValue(Boolean.TRUE);
                navigate.a(SettingsTab.VIDEO);
                return Unit.INSTANCE;
        }
    }
}
