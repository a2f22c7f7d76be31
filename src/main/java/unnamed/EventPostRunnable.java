/*
 * Posts one event record to the dispatcher reached through the owner's player: kind 0 sends event
 * id 1008 with record flag 0, and any other kind sends 1016 with flag 1.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class EventPostRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final String sessionId;
    public final long timeMs;
    public final long durationMs;

    public EventPostRunnable(Object owner, String sessionId, long timeMs, long durationMs, int i) {
        this.kind = i;
        this.owner = owner;
        this.sessionId = sessionId;
        this.timeMs = timeMs;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // owner is cast to PlayerOwner on each run, so any other type throws ClassCastException;
        // the dispatcher's Q() supplies the event time passed both to R and into the record.
        PlayerOwner owner = (PlayerOwner) this.owner;
        switch (kind) {
            case 0:
                PlayerImpl player = owner.b;
                String value = Util.DEVICE_DEBUG_INFO;
                jv0 dispatcher = player.l.s;
                v6 eventTime = dispatcher.Q();
                dispatcher.R(eventTime, 1008, new EventRecord(eventTime, sessionId, durationMs, timeMs, 0));
                break;
            default:
                player = owner.b;
                value = Util.DEVICE_DEBUG_INFO;
                dispatcher = player.l.s;
                eventTime = dispatcher.Q();
                dispatcher.R(eventTime, 1016, new EventRecord(eventTime, sessionId, durationMs, timeMs, 1));
        }
    }
}
