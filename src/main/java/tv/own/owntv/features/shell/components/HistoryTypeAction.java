package tv.own.owntv.features.shell.components;

import unnamed.jx1;
import unnamed.lx1;
import unnamed.rx6;
import unnamed.zw3;

/**
 * Kind 0 passes the media type of a history scope to the callback; any other kind
 * raises a flag state and opens the video tab.
 */
public final class HistoryTypeAction implements jx1 {
    public final int kind;
    public final lx1 navigate;
    public final Object pendingType;

    public HistoryTypeAction(lx1 navigate, Object pendingType, int kind) {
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
                return rx6.a;
            default:
                ((zw3) pendingType).setValue(Boolean.TRUE);
                navigate.a(SettingsTab.VIDEO);
                return rx6.a;
        }
    }
}
