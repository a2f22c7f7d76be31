package unnamed;

import androidx.activity.OnBackPressedDispatcher;

import tv.own.owntv.MainActivity;

/** Work posted to the main looper; kind 0 adds a back dispatcher's lifecycle listener to the activity. */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Object target;

    public HandlerTask(int kind, MainActivity activity, Object target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                activity.listenerHub.add(new ListenerTask((OnBackPressedDispatcher) target, activity));
        }
    }
}
