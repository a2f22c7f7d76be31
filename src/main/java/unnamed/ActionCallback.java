package unnamed;

import kotlin.Unit;

/**
 * The player overlay's remembered click action for one button (kind = the button: 4 the other
 * engine, 5 mini player, 6 audio only, 7 info, 8 report, 9 the list, 10 favourite, 11 share,
 * 12 catch-up, 13 engine). Its body is the plainest form its callers show: every kind runs the
 * captured handler.
 */
public final class ActionCallback implements ActionHandler {
    public final int kind;
    public final ActionHandler handler;

    public ActionCallback(int kind, ActionHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        handler.invoke();
        return Unit.INSTANCE;
    }
}
