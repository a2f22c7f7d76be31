/*
 * Composable body that takes a composer and change flags, with two modes fixed by which
 * constructor built it. Mode 0 hands the download state, the six action handlers and the selection
 * handler to DownloadComponents.showDownloads. Mode 1 reads six boolean states and remembers one
 * ToggleActionRunner per state, rebuilding it when the repository or that state changes. It also
 * remembers a ValueHolder over the extra state, then passes the booleans and the seven handlers to
 * ShellComponents.ShellOverlay. The fields are typed Object so that one class carries either set,
 * and each branch casts them to the types it uses.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import tv.own.owntv.features.downloads.DownloadComponents;
import tv.own.owntv.features.shell.components.ShellComponents;

public final class ShellScreenContent implements SuspendFunction2 {
    /**
     * Set to 1 by the repository constructor and 0 by the download constructor. invoke sends every
     * non-zero value to the overlay branch.
     */
    public final int mode;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object extra;

    public ShellScreenContent(StreamRepository repository, zw3 first, zw3 second, zw3 third, zw3 fourth, zw3 fifth,
                              zw3 sixth, zw3 extra) {
        this.mode = 1;
        this.owner = repository;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.extra = extra;
    }

    /**
     * The trailing int is not used; this constructor always sets mode 0.
     */
    public ShellScreenContent(DownloadState downloadState, ActionHandler first, ActionHandler second, ActionHandler third, ActionHandler fourth, ActionHandler fifth,
                              ActionHandler sixth, SelectionHandler extra, int i) {
        this.mode = 0;
        this.owner = downloadState;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        final Object extra = this.extra;
        final Object sixth = this.sixth;
        final Object fifth = this.fifth;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        final Object owner = this.owner;
        switch (mode) {
            case 0: {
                final DownloadState downloadState = (DownloadState) owner;
                final ActionHandler actionHandler = (ActionHandler) first;
                final ActionHandler actionHandler2 = (ActionHandler) second;
                final ActionHandler actionHandler3 = (ActionHandler) third;
                final ActionHandler actionHandler4 = (ActionHandler) fourth;
                final ActionHandler actionHandler5 = (ActionHandler) fifth;
                final ActionHandler actionHandler6 = (ActionHandler) sixth;
                final SelectionHandler selectionHandler = (SelectionHandler) extra;
                final ty1 composer = (ty1) obj;
                ((Integer) obj2).getClass();
                DownloadComponents.showDownloads(downloadState, actionHandler, actionHandler2, actionHandler3, actionHandler4, actionHandler5, actionHandler6, selectionHandler, composer, ComposeFlags.updateChangedFlags(1));
                return unit;
            }
            default: {
                final StreamRepository repository = (StreamRepository) owner;
                final g66 firstState = (g66) first;
                final g66 secondState = (g66) second;
                final g66 thirdState = (g66) third;
                final g66 fourthState = (g66) fourth;
                final g66 fifthState = (g66) fifth;
                final g66 sixthState = (g66) sixth;
                final zw3 holderState = (zw3) extra;
                final ty1 composer2 = (ty1) obj;
                final int intValue = (Integer) obj2;
                // Both arguments come from the low two bits of the flags. Flags 2 gives (0,
                // false), which can let the composer skip, while flags 3 gives (1, true). When
                // shouldExecute returns false, the whole body is skipped.
                if (composer2.shouldExecute(1 & intValue, (intValue & 3) != 2)) {
                    // Each state must hold a non-null Boolean, since the unboxing throws
                    // otherwise. The values are read here so the overlay receives the current
                    // flags.
                    final boolean booleanValue = (Boolean) firstState.getValue();
                    final boolean booleanValue2 = (Boolean) secondState.getValue();
                    final boolean booleanValue3 = (Boolean) thirdState.getValue();
                    final boolean booleanValue4 = (Boolean) fourthState.getValue();
                    final boolean booleanValue5 = (Boolean) fifthState.getValue();
                    final boolean booleanValue6 = (Boolean) sixthState.getValue();
                    // A new runner is made when the repository instance or the state differs from
                    // the last composition, or when nothing is remembered yet. Otherwise the same
                    // handler object is reused. The remember calls are positional, so their order
                    // here must not change between compositions.
                    final boolean firstChanged = composer2.changedInstance(repository) | composer2.changed(firstState);
                    Object rememberedValue = composer2.rememberedValue();
                    final Object empty = Composer.Companion.getEmpty();
                    if (firstChanged || rememberedValue == empty) {
                        // The runners receive the numbers 2 through 7, one per state in order, so
                        // each state stays paired with its own number.
                        rememberedValue = new ToggleActionRunner(repository, firstState, 2);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    final ActionHandler toggleActionRunner = (ActionHandler) rememberedValue;
                    final boolean secondChanged = composer2.changedInstance(repository) | composer2.changed(secondState);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (secondChanged || rememberedValue2 == empty) {
                        rememberedValue2 = new ToggleActionRunner(repository, secondState, 3);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    final ActionHandler toggleActionRunner2 = (ActionHandler) rememberedValue2;
                    final boolean thirdChanged = composer2.changedInstance(repository) | composer2.changed(thirdState);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (thirdChanged || rememberedValue3 == empty) {
                        rememberedValue3 = new ToggleActionRunner(repository, thirdState, 4);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    final ActionHandler toggleActionRunner3 = (ActionHandler) rememberedValue3;
                    final boolean fourthChanged = composer2.changedInstance(repository) | composer2.changed(fourthState);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (fourthChanged || rememberedValue4 == empty) {
                        rememberedValue4 = new ToggleActionRunner(repository, fourthState, 5);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    final ActionHandler toggleActionRunner4 = (ActionHandler) rememberedValue4;
                    final boolean fifthChanged = composer2.changedInstance(repository) | composer2.changed(fifthState);
                    Object rememberedValue5 = composer2.rememberedValue();
                    if (fifthChanged || rememberedValue5 == empty) {
                        rememberedValue5 = new ToggleActionRunner(repository, fifthState, 6);
                        composer2.updateRememberedValue(rememberedValue5);
                    }
                    final ActionHandler toggleActionRunner5 = (ActionHandler) rememberedValue5;
                    final boolean sixthChanged = composer2.changedInstance(repository) | composer2.changed(sixthState);
                    Object rememberedValue6 = composer2.rememberedValue();
                    if (sixthChanged || rememberedValue6 == empty) {
                        rememberedValue6 = new ToggleActionRunner(repository, sixthState, 7);
                        composer2.updateRememberedValue(rememberedValue6);
                    }
                    final ActionHandler toggleActionRunner6 = (ActionHandler) rememberedValue6;
                    // The holder is remembered with no change check, so a different holderState on
                    // a later composition does not replace the stored ValueHolder.
                    Object rememberedValue7 = composer2.rememberedValue();
                    if (rememberedValue7 == empty) {
                        rememberedValue7 = new ValueHolder(holderState, 0);
                        composer2.updateRememberedValue(rememberedValue7);
                    }
                    // The trailing 0 passes no change flags to the overlay.
                    ShellComponents.ShellOverlay(booleanValue, booleanValue2, booleanValue3, booleanValue4, booleanValue5, booleanValue6, toggleActionRunner, toggleActionRunner2, toggleActionRunner3, toggleActionRunner4, toggleActionRunner5, toggleActionRunner6, (ActionHandler) rememberedValue7, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
