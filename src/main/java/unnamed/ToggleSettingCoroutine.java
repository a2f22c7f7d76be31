/*
 * A suspend block that writes one boolean option on a PlayerViewModel and, for some options,
 * pushes the change to the player. The kind picks which option field is written. invoke uses
 * create to build a fresh instance of the same kind with the boolean copied into enabled, runs
 * invokeSuspend on that instance straight away and returns Unit. So the value travels from
 * invoke's first argument through create into the new instance's enabled field.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ToggleSettingCoroutine extends ud6 implements SuspendFunction2 {

    /**
     * The value that invokeSuspend applies; create sets it right after construction, and it is
     * false until then.
     */
    public boolean enabled;

    public final int kind;

    public final PlayerViewModel viewModel;

    public ToggleSettingCoroutine(int i, PlayerViewModel playerViewModel, Continuation continuation) {
        super(2, continuation);
        this.kind = i;
        this.viewModel = playerViewModel;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Object obj4 = Unit.INSTANCE;
        // A non-Boolean argument throws ClassCastException, and a null argument throws
        // NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Continuation continuation = (Continuation) obj2;
        // Every branch runs the same steps; the kind-specific work happens in create and
        // invokeSuspend. The result of invokeSuspend is dropped and Unit is returned, and no shown
        // branch of invokeSuspend suspends.
        switch (i2) {
            case 0:
                ((ToggleSettingCoroutine) create(continuation, Boolean.valueOf(booleanValue))).invokeSuspend(obj4);
                break;
            case 1:
                ((ToggleSettingCoroutine) create(continuation, Boolean.valueOf(booleanValue))).invokeSuspend(obj4);
                break;
            case 2:
                ((ToggleSettingCoroutine) create(continuation, Boolean.valueOf(booleanValue))).invokeSuspend(obj4);
                break;
            case 3:
                ((ToggleSettingCoroutine) create(continuation, Boolean.valueOf(booleanValue))).invokeSuspend(obj4);
                break;
            case 4:
                ((ToggleSettingCoroutine) create(continuation, Boolean.valueOf(booleanValue))).invokeSuspend(obj4);
                break;
            case 5:
                ((ToggleSettingCoroutine) create(continuation, Boolean.valueOf(booleanValue))).invokeSuspend(obj4);
                break;
            default:
                ((ToggleSettingCoroutine) create(continuation, Boolean.valueOf(booleanValue))).invokeSuspend(obj4);
                break;
        }
        return obj4;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int i2 = this.kind;
        PlayerViewModel playerViewModel = this.viewModel;
        // Each branch builds a new instance with the same view model, bound to the given
        // continuation, and keeps kinds 0..5 unchanged. obj must be a non-null Boolean, or the
        // cast or unboxing throws.
        switch (i2) {
            case 0:
                ToggleSettingCoroutine toggleSettingCoroutine = new ToggleSettingCoroutine(0, playerViewModel, continuation);
                toggleSettingCoroutine.enabled = ((Boolean) obj).booleanValue();
                return toggleSettingCoroutine;
            case 1:
                ToggleSettingCoroutine toggleSettingCoroutine2 = new ToggleSettingCoroutine(1, playerViewModel, continuation);
                toggleSettingCoroutine2.enabled = ((Boolean) obj).booleanValue();
                return toggleSettingCoroutine2;
            case 2:
                ToggleSettingCoroutine toggleSettingCoroutine3 = new ToggleSettingCoroutine(2, playerViewModel, continuation);
                toggleSettingCoroutine3.enabled = ((Boolean) obj).booleanValue();
                return toggleSettingCoroutine3;
            case 3:
                ToggleSettingCoroutine toggleSettingCoroutine4 = new ToggleSettingCoroutine(3, playerViewModel, continuation);
                toggleSettingCoroutine4.enabled = ((Boolean) obj).booleanValue();
                return toggleSettingCoroutine4;
            case 4:
                ToggleSettingCoroutine toggleSettingCoroutine5 = new ToggleSettingCoroutine(4, playerViewModel, continuation);
                toggleSettingCoroutine5.enabled = ((Boolean) obj).booleanValue();
                return toggleSettingCoroutine5;
            case 5:
                ToggleSettingCoroutine toggleSettingCoroutine6 = new ToggleSettingCoroutine(5, playerViewModel, continuation);
                toggleSettingCoroutine6.enabled = ((Boolean) obj).booleanValue();
                return toggleSettingCoroutine6;
            default:
                // Any kind outside 0..5 becomes 6; for example, kind 9 creates a kind-6 instance,
                // and invokeSuspend's default branch handles both as the seventh option.
                ToggleSettingCoroutine toggleSettingCoroutine7 = new ToggleSettingCoroutine(6, playerViewModel, continuation);
                toggleSettingCoroutine7.enabled = ((Boolean) obj).booleanValue();
                return toggleSettingCoroutine7;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i2 = this.kind;
        Object obj2 = Unit.INSTANCE;
        PlayerViewModel playerViewModel = this.viewModel;
        boolean z2 = this.enabled;
        switch (i2) {
            case 0:
                // throwOnFailure rethrows a failed incoming result before any field is changed.
                ResultKt.throwOnFailure(obj);
                playerViewModel.firstOption = z2;
                // Kinds 0, 3 and 4 store the flag and dispatch a PlayerCommand with code 2, 8 or
                // 9, but only while playerReady is true; otherwise only the field changes.
                if (playerViewModel.playerReady) {
                    playerViewModel.dispatch(new PlayerCommand(playerViewModel, 2));
                }
                return obj2;
            case 1:
                ResultKt.throwOnFailure(obj);
                playerViewModel.secondOption = z2;
                if (playerViewModel.playerReady) {
                    // Kind 1 dispatches a FlagCommand that carries the new value itself, not a
                    // PlayerCommand.
                    playerViewModel.dispatch(new FlagCommand(0, z2));
                }
                return obj2;
            case 2:
                ResultKt.throwOnFailure(obj);
                // Kinds 2 and 5 only store the value and dispatch nothing.
                playerViewModel.thirdOption = z2;
                return obj2;
            case 3:
                ResultKt.throwOnFailure(obj);
                playerViewModel.fourthOption = z2;
                if (playerViewModel.playerReady) {
                    playerViewModel.dispatch(new PlayerCommand(playerViewModel, 8));
                }
                return obj2;
            case 4:
                ResultKt.throwOnFailure(obj);
                playerViewModel.fifthOption = z2;
                if (playerViewModel.playerReady) {
                    playerViewModel.dispatch(new PlayerCommand(playerViewModel, 9));
                }
                return obj2;
            case 5:
                ResultKt.throwOnFailure(obj);
                playerViewModel.sixthOption = z2;
                return obj2;
            default:
                ResultKt.throwOnFailure(obj);
                playerViewModel.seventhOption = z2;
                // Turning the seventh option off also deactivates optionSwitch; turning it on
                // leaves the switch alone. For example, enabled false with a non-null switch calls
                // setActive(false).
                if (!z2) {
                    Switchable optionSwitch = playerViewModel.optionSwitch;
                    // With no switch set, only the field is written.
                    if (optionSwitch != null) {
                        optionSwitch.setActive(false);
                    }
                }
                return obj2;
        }
    }
}
