package unnamed;

import kotlin.Unit;

import tv.own.owntv.MainActivity;

/**
 * The shell's actions over the activity (plainest form its callers show): kind 1 opens the
 * activity's drawer, kind 2 closes it (the drawer state that the teardown, TaskRunner 11, closes).
 */
public final class ActivityAction implements ActionHandler {
    public final MainActivity activity;
    public final int kind;

    public ActivityAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        DrawerController drawer = (DrawerController) activity.drawerState.getValue();
        if (drawer != null) {
            if (kind == 1) {
                drawer.open.setValue(Boolean.TRUE);
            } else {
                drawer.close();
            }
        }
        return Unit.INSTANCE;
    }
}
