/*
 * Supplies the default value for each composition local, indexed by kind. Some kinds have no
 * usable default and call a missingLocal helper with the local's name. Others return a fixed
 * default: null, Unit, AnimationLevel.FULL, a ModeValue, a PlaceholderValue or a palette. Kind 5
 * builds the UI coroutine context from the main-thread Choreographer.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import tv.own.owntv.core.theme.AnimationLevel;

public final class CompositionDefaults implements ActionHandler {
   public final int kind;

   public CompositionDefaults(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // If missingLocal ever returned, the following throw null would raise a
            // NullPointerException, so these kinds never produce a value.
            AndroidLocals.missingLocal("LocalConfiguration");
            throw null;
         case 1:
            AndroidLocals.missingLocal("LocalContext");
            throw null;
         case 2:
            AndroidLocals.missingLocal("LocalImageVectorCache");
            throw null;
         case 3:
            AndroidLocals.missingLocal("LocalResourceIdCache");
            throw null;
         case 4:
            AndroidLocals.missingLocal("LocalView");
            throw null;
         case 5:
            Object shared = UiDispatcher.shared;
            Choreographer choreographer;
            // Choreographer.getInstance binds to the calling thread's looper, so it is called
            // directly only on the main thread. Any other thread fetches the instance through
            // blockingGet on the main dispatcher, which blocks that thread until the lookup
            // finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
               choreographer = Choreographer.getInstance();
            } else {
               CoroutineDispatcher dispatcher = Dispatchers.getDefault();
               choreographer = (Choreographer)ActionResult.blockingGet(MainDispatcherHolder.dispatcher, new ChoreographerLookup());
            }

            // The handler is created for the main looper, whichever thread runs this code.
            Handler handler = CoroutineLauncher.createAsyncHandler(Looper.getMainLooper());
            UiDispatcher uiDispatcher = new UiDispatcher(choreographer, handler);
            // The resulting context carries both the dispatcher and its frame clock.
            return CoroutineUtils.combine(uiDispatcher, uiDispatcher.clock);
         case 6:
            return AnimationLevel.FULL;
         case 7:
            // Kinds 7, 11, 12 and 16 default to null.
            return null;
         case 8:
            // Passes twenty zero colour values together with the int argument exactly as written.
            return ColorPalette.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 536870911);
         case 9:
            return Unit.INSTANCE;
         case 10:
            return new ModeValue(2);
         case 11:
            return null;
         case 12:
            return null;
         case 13:
            Keys.missingLocal("LocalViewConfiguration");
            throw null;
         case 14:
            Keys.missingLocal("LocalWindowInfo");
            throw null;
         case 15:
            return new PlaceholderValue();
         case 16:
            return null;
         case 17:
            Keys.missingLocal("LocalAutofillTree");
            throw null;
         case 18:
            Keys.missingLocal("LocalAutofillManager");
            throw null;
         case 19:
            Keys.missingLocal("LocalClipboardManager");
            throw null;
         case 20:
            Keys.missingLocal("LocalClipboard");
            throw null;
         case 21:
            Keys.missingLocal("LocalGraphicsContext");
            throw null;
         case 22:
            Keys.missingLocal("LocalFontFamilyResolver");
            throw null;
         case 23:
            Keys.missingLocal("LocalDensity");
            throw null;
         case 24:
            Keys.missingLocal("LocalFocusManager");
            throw null;
         case 25:
            Keys.missingLocal("LocalFontLoader");
            throw null;
         case 26:
            Keys.missingLocal("LocalHapticFeedback");
            throw null;
         case 27:
            Keys.missingLocal("LocalInputManager");
            throw null;
         case 28:
            Keys.missingLocal("LocalLayoutDirection");
            throw null;
         // Every kind from 29 up, and any negative kind, falls here.
         default:
            Keys.missingLocal("LocalProvidableLocaleList");
            throw null;
      }
   }
}
