package unnamed;

import androidx.activity.ComponentActivity;

/** Work run for the activity; kind 3 hands a back press on to the activity's own back handling. */
public final class Supplier2 implements Runnable {
    public final int kind;
    public final Object target;

    public Supplier2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
