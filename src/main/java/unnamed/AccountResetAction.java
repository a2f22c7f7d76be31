/*
 * Writes a fixed set of values into three mutable state holders and returns Kotlin's Unit, with
 * caseIndex choosing which values. The holders are all typed zw3 but receive booleans, account
 * tabs, browse modes, strings, null or an int depending on the case, so a caller must pass holders
 * whose contents suit the case it picks. Nothing is read back: the only effect is the three
 * writes, done in field order.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.madar.MadarAccountTab;
import tv.own.owntv.ui.components.BrowseMode;

public final class AccountResetAction implements ActionHandler {
    /**
     * Selects the branch of invoke; values 0 through 6 have their own branch and any other value
     * falls to the default.
     */
    public final int caseIndex;
    public final zw3 accountTab;
    public final zw3 browseMode;
    public final zw3 dialogOpen;

    public AccountResetAction(zw3 accountTab, zw3 browseMode, zw3 dialogOpen, int caseIndex) {
        this.caseIndex = caseIndex;
        this.accountTab = accountTab;
        this.browseMode = browseMode;
        this.dialogOpen = dialogOpen;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                this.accountTab.setValue(Boolean.FALSE);
                this.browseMode.setValue(BrowseMode.FILE);
                this.dialogOpen.setValue(Boolean.TRUE);
                return unit;
            // Cases 1, 2 and 3 differ only in which account tab they store; each clears the browse
            // holder to null and sets the third holder to int 0 through setIntState.
            case 1:
                this.accountTab.setValue(MadarAccountTab.PROFILES);
                this.browseMode.setValue(null);
                OwnTVCommonKt.setIntState(this.dialogOpen, 0);
                return unit;
            case 2:
                this.accountTab.setValue(MadarAccountTab.DEVICES);
                this.browseMode.setValue(null);
                OwnTVCommonKt.setIntState(this.dialogOpen, 0);
                return unit;
            case 3:
                this.accountTab.setValue(MadarAccountTab.FRIENDS);
                this.browseMode.setValue(null);
                OwnTVCommonKt.setIntState(this.dialogOpen, 0);
                return unit;
            // Case 4 clears the first holder and writes empty strings into the other two, so for
            // this case those holders carry text rather than flags.
            case 4:
                this.accountTab.setValue(null);
                this.browseMode.setValue("");
                this.dialogOpen.setValue("");
                return unit;
            case 5:
                this.accountTab.setValue(Boolean.FALSE);
                this.browseMode.setValue(Boolean.TRUE);
                this.dialogOpen.setValue(Boolean.TRUE);
                return unit;
            case 6:
                this.accountTab.setValue(Boolean.FALSE);
                this.browseMode.setValue("");
                this.dialogOpen.setValue(Boolean.TRUE);
                return unit;
            // Any caseIndex outside 0 to 6, negative ones included, lands here and stores false,
            // false, true.
            default:
                Boolean bool = Boolean.FALSE;
                this.accountTab.setValue(bool);
                this.browseMode.setValue(bool);
                this.dialogOpen.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
