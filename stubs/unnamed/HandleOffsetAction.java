// Plain stand-in for a Compose library internal that first-commit CallbackAdapter kind 12 reads (a modifier node that
// hands an offset to a handler from a composition local; which node R8 merged there is not identified): only the
// members it touches; nothing in the build makes one.
// The block that hands the offset to the handler (library code; nothing here).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class HandleOffsetAction implements Function2<Object, Object, Object> {
    public HandleOffsetAction(OffsetNode node, long offset, OffsetHandler handler, OffsetRequest request, Object completion) {
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return Unit.INSTANCE;
    }
}
