package unnamed;

import android.view.View;

import androidx.compose.runtime.Recomposer;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {

    public final Recomposer callback;

    public final View view;

    public ViewDetachListener(View view, Recomposer cacheStore) {
        this.view = view;
        this.callback = cacheStore;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Removes itself before cancelling, so only the first detach cancels the window's
        // recomposer (compose-ui's lifecycle-aware window recomposer). Attaching and detaching
        // the view again triggers nothing.
        this.view.removeOnAttachStateChangeListener(this);
        this.callback.cancel();
    }
}
