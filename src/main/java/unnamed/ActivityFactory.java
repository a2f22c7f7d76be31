/*
 * Each call to invoke builds one activity-scoped object for the MainActivity, chosen by the kind
 * fixed at construction. Kinds 0 to 3 create a fully-drawn reporter, a registered Registry, a
 * saved-state view-model factory and a back-press dispatcher. Any other kind delegates to
 * ActivityBinder.bind.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.FullyDrawnReporter;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.SavedStateViewModelFactory;

import tv.own.owntv.MainActivity;

public final class ActivityFactory implements ActionHandler {
    public final int kind;
    public final MainActivity activity;

    public ActivityFactory(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                return new FullyDrawnReporter(activity.viewModelSource, new ActivityCallback(activity, 0));
            case 1:
                Registry registry = new Registry();
                activity.getRegistryOwner().register(registry);
                return registry;
            case 2:
                // When the activity has no intent, the factory gets null defaults instead of
                // calling getExtras on null.
                return new SavedStateViewModelFactory(activity.getApplication(), activity, activity.getIntent() != null ? activity.getIntent().getExtras() : null);
            case 3:
                OnBackPressedDispatcher holder = new OnBackPressedDispatcher(new Supplier2(3, activity));
                // On API 33 and above off the main thread, the HandlerTask is posted to the main
                // looper and runs after invoke has returned the dispatcher. On the main thread a
                // ListenerTask is added to listenerHub at once. Below 33 neither happens.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!Equality.isSame(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new HandlerTask(0, activity, holder));
                    } else {
                        activity.listenerHub.add(new ListenerTask(holder, activity));
                    }
                }
                return holder;
            default:
                return ActivityBinder.bind(activity);
        }
    }
}
