package unnamed;

import android.view.View;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {

    public final CacheStore callback;

    public final View view;

    public ViewDetachListener(View view, CacheStore cacheStore) {
        this.view = view;
        this.callback = cacheStore;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Removes itself before disposing, so only the first detach disposes the callback.
        // Attaching and detaching the view again triggers nothing.
        this.view.removeOnAttachStateChangeListener(this);
        this.callback.dispose();
    }
}
