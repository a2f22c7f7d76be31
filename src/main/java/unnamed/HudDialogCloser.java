package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import tv.own.owntv.player.HudDialog;

/**
 * Runs once when dialogState is NONE and enabled is false. It then disposes exactly one action,
 * chosen by closeOnly, flag and selection.
 */
public final class HudDialogCloser extends ud6 implements SuspendFunction2 {
  public Object result;
  public final boolean enabled;
  public final boolean closeOnly;
  public final zw3 dialogState;
  public final BooleanState2 closeAction;
  public final zw3 flag;
  public final zw3 selection;
  public final BooleanState2 actionIfSelected;
  public final BooleanState2 actionIfNotSelected;
  public final BooleanState2 fallbackAction;

  public HudDialogCloser(
      boolean enabled,
      boolean closeOnly,
      zw3 dialogState,
      BooleanState2 closeAction,
      zw3 flag,
      zw3 selection,
      BooleanState2 actionIfSelected,
      BooleanState2 actionIfNotSelected,
      BooleanState2 fallbackAction,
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
    BooleanState2 ifNotSelected = actionIfNotSelected;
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
    // An open dialog or enabled set to true means nothing is disposed.
    if (((HudDialog) this.dialogState.getValue()) != HudDialog.NONE || this.enabled) {
      return Unit.INSTANCE;
    }
    if (this.closeOnly) {
      try {
        BooleanState2.dispose(this.closeAction);
      } catch (Throwable ignored) {
      }
      return Unit.INSTANCE;
    }
    // flag must hold a Boolean. When true, a non-null selection picks actionIfSelected, and null
    // picks actionIfNotSelected. When false, fallbackAction is disposed.
    if (((Boolean) this.flag.getValue()).booleanValue()) {
      BooleanState2 action;
      if (((EngineError) this.selection.getValue()) != null) {
        action = this.actionIfSelected;
      } else {
        action = this.actionIfNotSelected;
      }
      try {
        // Exceptions from dispose are swallowed here and in the other branches, so invokeSuspend
        // always finishes with Unit.
        BooleanState2.dispose(action);
      } catch (Throwable ignored) {
      }
    } else {
      try {
        BooleanState2.dispose(this.fallbackAction);
      } catch (Throwable ignored) {
      }
    }
    return Unit.INSTANCE;
  }
}
