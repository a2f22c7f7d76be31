/*
 * Pointer-input handler that runs GestureDetection.awaitGestures with a new PointerEventLoop
 * around the stored block, for every event stream it receives.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
   public final PointerTarget block;

   public PointerInputHandler(PointerTarget block) {
      this.block = block;
   }

   @Override
   public final Object invoke(PointerScope scope, Continuation continuation) {
      Object result = GestureDetection.awaitGestures(scope, new PointerEventLoop(this.block, null, 0), continuation);
      Object outcome;
      // COROUTINE_SUSPENDED has to be passed back unchanged so that the caller suspends; any
      // completed result is replaced by Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         outcome = result;
      } else {
         outcome = Unit.INSTANCE;
      }

      return outcome;
   }
}
