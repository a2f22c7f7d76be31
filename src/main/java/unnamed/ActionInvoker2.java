/*
 * Renders one of nine composable screens or dialogs, chosen by the kind fixed at construction.
 * Each branch casts the first argument to ty1 and passes it, together with the stored action and a
 * flag value from ColorConv.e0, to a single rendering call, then returns Unit. Kind 3 is the only
 * branch that reads the bits of the second argument, and those bits decide whether it renders or
 * calls U on the ty1 instead.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.features.shell.components.ShellComponents;

public final class ActionInvoker2 implements SuspendFunction2
{
    public final int kind;
    public final ActionHandler action;
    
    /**
     * Kind selects the branch in invoke. Any value outside 0 to 8 falls to the default branch,
     * which renders SetupComponents.J.
     */
    public ActionInvoker2(final ActionHandler action, final int n, final int kind) {
        super();
        this.kind = kind;
        this.action = action;
    }
    
    /**
     * Fixes kind to 3, the only branch whose rendering depends on the Integer passed as the second
     * argument.
     */
    public ActionInvoker2(final ActionHandler action) {
        super();
        this.kind = 3;
        this.action = action;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final ActionHandler action = this.action;
        // o must be the Composer for every kind. o2 must be a non-null Integer, which getClass
        // checks.
        final ty1 requestConfig = (ty1)o;
        switch (kind) {
            // Also taken for any kind below 0 or above 8. It passes flag value 1, where most shell
            // dialogs pass 7.
            default: {
                ((Integer)o2).getClass();
                SetupComponents.J(action, requestConfig, ColorConv.e0(1));
                return unit;
            }
            case 8: {
                ((Integer)o2).getClass();
                ShellComponents.AboutDialog(action, requestConfig, ColorConv.e0(7));
                return unit;
            }
            case 7: {
                ((Integer)o2).getClass();
                ShellComponents.showPlaybackErrorDialog(action, requestConfig, ColorConv.e0(7));
                return unit;
            }
            case 6: {
                ((Integer)o2).getClass();
                ShellComponents.drawStatusBadge(action, requestConfig, ColorConv.e0(7));
                return unit;
            }
            case 5: {
                ((Integer)o2).getClass();
                ShellComponents.showLivePreviewHiddenPanel(action, requestConfig, ColorConv.e0(7));
                return unit;
            }
            case 4: {
                ((Integer)o2).getClass();
                ConnectivityChecker.a(action, requestConfig, ColorConv.e0(1));
                return unit;
            }
            case 3: {
                // Unboxing throws NullPointerException for a null argument and ClassCastException
                // for a non-Integer one.
                final int intValue = (int)o2;
                // R receives the low bit, and a flag that is false only when the two low bits
                // equal 2. For example, 2 gives R(0, false) and 3 gives R(1, true).
                if (requestConfig.R(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    // Reached only when R returns true. The action is passed to ButtonHelpers.k
                    // with 48 first and false last.
                    ButtonHelpers.k(48, action, requestConfig, false);
                    return unit;
                }
                // Reached when R returns false. The action is not used on this path.
                requestConfig.U();
                return unit;
            }
            case 2: {
                ((Integer)o2).getClass();
                ComposeUiHelper.ViewModelScreen(action, requestConfig, ColorConv.e0(7));
                return unit;
            }
            case 1: {
                ((Integer)o2).getClass();
                ComposeHelpers.w0(action, requestConfig, ColorConv.e0(7));
                return unit;
            }
            case 0: {
                ((Integer)o2).getClass();
                // Kind 0 is the only branch that adds MediaConstants.b, and it places the flag
                // after the ty1 argument.
                final int flags = ColorConv.e0(1);
                PlayerCommands.p(action, MediaConstants.b, requestConfig, flags);
                return unit;
            }
        }
    }
}
