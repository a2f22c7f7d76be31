package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * What a disposable effect of the shell returns: its action when the effect leaves the
 * composition, by kind. Kind 11 (HomeVisibilitySync) tells the home view model that the home
 * screen is no longer visible.
 */
public final class ResultHolder implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public ResultHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        if (kind == 11) {
            ((HomeViewModel2) target).getLoadingFlag().setValue(Boolean.FALSE);
        }
    }
}
