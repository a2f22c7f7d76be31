package unnamed;

import kotlin.Unit;

import tv.own.owntv.MainActivity;

/** A callback of the activity; kind 0 reports that the activity has drawn its first full screen. */
public final class ActivityCallback implements ActionHandler {
    public final MainActivity activity;
    public final int kind;

    public ActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                activity.reportFullyDrawn();
                return Unit.INSTANCE;
        }
    }
}
