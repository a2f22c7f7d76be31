package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import tv.own.owntv.player.HudDialog;

/**
 * The focus placement of ComposeUiHelper.PlayerHud (its LaunchedEffect keyed on the controls shown, the prompt, the
 * open popover, the caller's request and the next-episode prompt; selection is the player's prompt).
 * Runs once when dialogState is NONE and enabled is false. It then disposes exactly one action,
 * chosen by closeOnly, flag and selection.
 */
public final class HudDialogCloser extends ud6 implements SuspendFunction2 {
  public Object result;
  public final boolean enabled;
  public final boolean closeOnly;
  public final zw3 dialogState;
  public final as1 closeAction;
  public final zw3 flag;
  public final g66 selection;
  public final as1 actionIfSelected;
  public final as1 actionIfNotSelected;
  public final as1 fallbackAction;

  public HudDialogCloser(
      boolean enabled,
      boolean closeOnly,
      zw3 dialogState,
      as1 closeAction,
      zw3 flag,
      g66 selection,
      as1 actionIfSelected,
      as1 actionIfNotSelected,
      as1 fallbackAction,
      Continuation completion) {
    super(2, completion);
    this.enabled = enabled;
    this.closeOnly = closeOnly;
    this.dialogState = dialogState;
    this.closeAction = closeAction;
    this.flag = flag;
    this.selection = selection;
    this.actionIfSelected = actionIfSelected;
    this.actionIfNotSelected = actionIfNotSelected;
    this.fallbackAction = fallbackAction;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    CoroutineScope coroutineScope = (CoroutineScope) obj;
    // Each invocation builds a fresh copy with the scope stored in result, then runs its body
    // immediately with Unit.
    HudDialogCloser closer = (HudDialogCloser) create((Continuation) obj2, coroutineScope);
    Unit unit = Unit.INSTANCE;
    closer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation create(Continuation completion, Object value) {
    as1 ifNotSelected = actionIfNotSelected;
    HudDialogCloser closer =
        new HudDialogCloser(
            enabled,
            closeOnly,
            dialogState,
            closeAction,
            flag,
            selection,
            actionIfSelected,
            ifNotSelected,
            fallbackAction,
            completion);
    closer.result = value;
    return closer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineScope coroutineScope = (CoroutineScope) this.result;
    CoroutineUtils.throwOnFailure(obj);
    // An open dialog or enabled set to true means no focus is requested.
    if (((HudDialog) this.dialogState.getValue()) != HudDialog.NONE || this.enabled) {
      return Unit.INSTANCE;
    }
    if (this.closeOnly) {
      try {
        as1.a(this.closeAction);
      } catch (Throwable ignored) {
      }
      return Unit.INSTANCE;
    }
    // flag must hold a Boolean. When true, a non-null selection picks actionIfSelected, and null
    // picks actionIfNotSelected. When false, fallbackAction gets the focus.
    if (((Boolean) this.flag.getValue()).booleanValue()) {
      as1 action;
      if (((kl4) this.selection.getValue()) != null) {
        action = this.actionIfSelected;
      } else {
        action = this.actionIfNotSelected;
      }
      try {
        // Exceptions from requestFocus are swallowed here and in the other branches, so invokeSuspend
        // always finishes with Unit.
        as1.a(action);
      } catch (Throwable ignored) {
      }
    } else {
      try {
        as1.a(this.fallbackAction);
      } catch (Throwable ignored) {
      }
    }
    return Unit.INSTANCE;
  }
}
