/*
 * Supplies a starting value chosen by index: MorePage.ROOT for index 0 and UserDataTab.LIVE for
 * any other index, each wrapped by lz5.l.
 */
package tv.own.owntv.features.more;

import unnamed.ActionHandler;
import unnamed.lz5;

public final class InitialTabProvider implements ActionHandler {
    public final int index;

    public InitialTabProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object b() {
        switch (this.index) {
            case 0:
                return lz5.l(MorePage.ROOT);
            default:
                return lz5.l(UserDataTab.LIVE);
        }
    }
}
