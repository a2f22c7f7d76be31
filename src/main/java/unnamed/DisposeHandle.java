package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The result of a DisposableEffect's onDispose (R8-merged anonymous objects; tag 0-4 tells which
 * effect made it, see ActionLambda2 kinds 0, 10, 13, 14, 15): when the effect leaves the composition
 * or its keys change, it runs the callback it was given.
 */
public final class DisposeHandle implements DisposableEffectResult {
    public final int tag;
    public final ActionHandler onDispose;

    public DisposeHandle(int tag, ActionHandler onDispose) {
        this.tag = tag;
        this.onDispose = onDispose;
    }

    @Override
    public void dispose() {
        onDispose.invoke();
    }
}
