/*
 * A deferred action that, when run, sends one HomeRowEvent for its stored HomeRow to a
 * HomeEventHandler and returns Unit. The kind given at construction picks the event's boolean flag
 * and its int argument.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.core.model.HomeRow;

public final class HomeRowTask implements ActionHandler {

    public final int kind;

    public final HomeEventHandler handler;

    public final HomeRow homeRow;

    public HomeRowTask(HomeEventHandler homeEventHandler, HomeRow homeRow, int i) {
        this.kind = i;
        this.handler = homeEventHandler;
        this.homeRow = homeRow;
    }

    @Override // unnamed.ActionHandler
    public final Object run() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        HomeRow homeRow = this.homeRow;
        HomeEventHandler homeEventHandler = this.handler;
        // Kinds 0 and 1 send argument 2 with the flag true and false respectively; kind 2 sends
        // true with 0, and kind 3 or any other value sends false with 0.
        switch (i) {
            case 0:
                // getClass() throws NullPointerException if homeRow is null, before the event is
                // built.
                homeRow.getClass();
                homeEventHandler.onEvent(new HomeRowEvent(homeRow, true, 2));
                return unit;
            case 1:
                homeRow.getClass();
                homeEventHandler.onEvent(new HomeRowEvent(homeRow, false, 2));
                return unit;
            case 2:
                homeRow.getClass();
                homeEventHandler.onEvent(new HomeRowEvent(homeRow, true, 0));
                return unit;
            default:
                homeRow.getClass();
                homeEventHandler.onEvent(new HomeRowEvent(homeRow, false, 0));
                return unit;
        }
    }
}
