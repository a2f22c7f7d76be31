/*
 * Handles a click for one settings toggle or action, chosen by kind. Most kinds read the current
 * Boolean from state, negate it, and launch a coroutine in the view model's scope with a block
 * code specific to that kind. invoke returns Unit at once, without waiting for the launched work.
 * Kinds 10, 11, 12 and the default instead call an update method on the view model synchronously.
 * Kind 1 starts a home refresh only when both state and the view model show that no refresh is
 * under way.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.shell.components.ShellComponents;

public final class ToggleActionRunner implements ActionHandler {
   /**
    * Kind numbers do not match the block codes: for example kind 2 launches code 15 and kind 8
    * launches code 0, so check this table before changing either side.
    */
   public final int kind;
   public final StreamRepository viewModel;
   /**
    * Holds a Boolean for most kinds and a TvHomeRefresh value for kind 1.
    */
   public final g66 state;

   public ToggleActionRunner(StreamRepository viewModel, g66 state, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      g66 state = this.state;
      StreamRepository viewModel = this.viewModel;
      boolean enabled;
      switch (kind) {
         case 0:
            // XOR with true negates the current value; if state holds null, unboxing it throws
            // NullPointerException.
            enabled = ((Boolean)state.getValue()) ^ true;
            // Kind 0 uses SuspendTask rather than BooleanActionBlock, with code 8.
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new SuspendTask(enabled, viewModel, null, 8), 3);
            return unit;
         case 1:
            // A refresh starts only from IDLE.
            if ((StreamRepository.TvHomeRefresh)state.getValue() == StreamRepository.TvHomeRefresh.IDLE) {
               // Returning here while the view model already shows REFRESHING prevents a second
               // refresh from being launched.
               if (viewModel.tvHomeRefresh.getValue() == StreamRepository.TvHomeRefresh.REFRESHING) {
                  return unit;
               }

               // Each launch creates a new RefreshCoroutine for the view model.
               CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, completion) -> new RefreshCoroutine(0, viewModel).invokeSuspend(scope, (kotlin.coroutines.Continuation) completion), 3);
            }

            return unit;
         case 2:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 15), 3);
            return unit;
         case 3:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 16), 3);
            return unit;
         case 4:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 17), 3);
            return unit;
         case 5:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 18), 3);
            return unit;
         case 6:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 19), 3);
            return unit;
         case 7:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 20), 3);
            return unit;
         case 8:
            // Kind 8 reads the flag through ShellComponents.readBooleanStateF rather than
            // getValue.
            enabled = ShellComponents.readBooleanStateF(state) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 0), 3);
            return unit;
         case 9:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 1), 3);
            return unit;
         case 10:
            // Runs on the calling thread with no coroutine launched.
            viewModel.updateToggle(((Boolean)state.getValue()) ^ true);
            return unit;
         case 11:
            viewModel.updateSwitch(((Boolean)state.getValue()) ^ true);
            return unit;
         case 12:
            viewModel.updateOption(((Boolean)state.getValue()) ^ true);
            return unit;
         case 13:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 14), 3);
            return unit;
         case 14:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 6), 3);
            return unit;
         case 15:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 11), 3);
            return unit;
         case 16:
            enabled = ((Boolean)state.getValue()) ^ true;
            CoroutineLauncher.launch(ScopeProvider.scopeOf(viewModel), null, null, new BooleanActionBlock(viewModel, enabled, null, 5), 3);
            return unit;
         // Every kind from 17 up, and any negative kind, updates the flag directly.
         default:
            viewModel.updateFlag(((Boolean)state.getValue()) ^ true);
            return unit;
      }
   }
}
