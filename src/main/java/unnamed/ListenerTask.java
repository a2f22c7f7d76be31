/*
 * On the owner's ON_CREATE, and only on API 33 or later, hands the activity's
 * OnBackInvokedDispatcher to the OnBackPressedDispatcher, so its callbacks receive system back
 * events.
 */
package unnamed;

import android.os.Build;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import tv.own.owntv.MainActivity;

/** Connects a back dispatcher to the window's back callbacks once the activity is created (API 33+). */
public final class ListenerTask implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final MainActivity activity;

    public ListenerTask(OnBackPressedDispatcher dispatcher, MainActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // getOnBackInvokedDispatcher exists only from API 33, hence the version check; every other
        // lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
        }
    }
}
