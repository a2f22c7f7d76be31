/*
 * Runs one of four render routines, chosen by the kind fixed at construction. Each call passes the
 * stored action, the first argument cast to the composer type, and ColorConv.changedFlags(1). The
 * second argument is unboxed as an Integer, but its value is never used. Every branch returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker3 implements SuspendFunction2 {
   public final int kind;
   public final ActionState action;

   public ActionInvoker3(ActionState action, int ignored, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      ActionState action = this.action;
      ty1 composer = (ty1)composerArg;
      ((Integer)changedArg).intValue();
      switch (kind) {
         case 0:
            ActionResult.renderBody(action, composer, ColorConv.changedFlags(1));
            return unit;
         case 1:
            ActionResult.renderHeader(action, composer, ColorConv.changedFlags(1));
            return unit;
         case 2:
            ComposeHelpers.renderFooter(action, composer, ColorConv.changedFlags(1));
            return unit;
         // Any kind other than 0, 1 or 2, including a negative one, renders the overlay.
         default:
            ComposeHelpers.renderOverlay(action, composer, ColorConv.changedFlags(1));
            return unit;
      }
   }
}
