package tv.own.owntv.features.more;

import kotlin.Unit;

import unnamed.ActionHandler;
import unnamed.zw3;

/**
 * Back from a More sub-page (R8-merged kinds: 0 favourites, 1 history; 2 backup, 3 local sync for
 * MoreSubPageContent): the page state returns to the root list.
 */
public final class BackToRootAction implements ActionHandler {
    public final zw3 page;
    public final int kind;

    public BackToRootAction(zw3 page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        this.page.setValue(MorePage.ROOT);
        return Unit.INSTANCE;
    }
}
