/*
 * Turns one ActionHandler into a single-argument CoroutineResumer whose behaviour is fixed by an
 * integer kind chosen at construction. Each call of invoke casts its argument to the type that
 * kind expects. It then runs the callback, wraps it in a DisposeHandle or DismissAction for the
 * caller to keep, or returns the callback's result. Both fields are final, so an instance takes
 * the same branch on every call; one object can thus be handed to a focus listener, a disposable
 * effect or a semantics block with no further state.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;

/**
 * kind selects the behaviour. Most kinds are focus-change handlers that invoke the callback when the
 * element itself is focused. Kinds 4 and 16 fire while it or a child has focus, and kind 5 fires
 * unconditionally. Kinds 0, 10, 13, 14 and 15
 * return disposal handles. Kind 20 sets semantics actions, and kind 21 returns the callback's
 * result.
 */
public final class ActionLambda2 implements CoroutineResumer {
    /**
     * Branch selector for invoke; a value matched by no case reaches the default branch and
     * behaves as an isFocused handler, so an out-of-range kind is not rejected.
     */
    public final int kind;
    /**
     * Run directly by the focus, trigger and kind 21 branches, and otherwise handed unchanged to
     * the DisposeHandle or DismissAction that the branch creates.
     */
    public final ActionHandler callback;

    public ActionLambda2(int v, ActionHandler actionHandler0) {
        this.kind = v;
        this.callback = actionHandler0;
    }

    /**
     * An argument of a type other than the one the kind expects throws ClassCastException at the
     * cast. A null argument throws NullPointerException from getClass in every branch except 20
     * and 21.
     */
    @Override  // unnamed.CoroutineResumer
    public final Object invoke(Object object0) {
        int v = this.kind;
        Unit unit0 = Unit.INSTANCE;
        ActionHandler actionHandler0 = this.callback;
        switch(v) {
            case 0: {
                ((DisposableEffectScope)object0).getClass();
                // The scope argument is only null-checked; the returned handle carries sub-kind 0
                // and the callback, and kinds 10, 13, 14 and 15 map to sub-kinds 1 to 4 in that
                // order.
                return new DisposeHandle(0, actionHandler0);
            }
            case 1: {
                ((FocusState)object0).getClass();
                // Runs on every call that receives a focused state, so each regain of focus calls
                // the callback again; a call where the element is not focused does nothing and
                // still returns Unit.
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 2: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 3: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 4: {
                ((FocusState)object0).getClass();
                // Kinds 4 and 16 check hasFocus (the element or a child) instead of isFocused.
                if(((FocusState)object0).getHasFocus()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 5: {
                ((TriggerEvent)object0).getClass();
                // The TriggerEvent contents play no part here; only a null event stops the
                // callback, by failing the getClass check above.
                actionHandler0.invoke();
                return unit0;
            }
            case 6: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 7: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 8: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 9: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 10: {
                ((DisposableEffectScope)object0).getClass();
                return new DisposeHandle(1, actionHandler0);
            }
            case 11: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 12: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 13: {
                ((DisposableEffectScope)object0).getClass();
                return new DisposeHandle(2, actionHandler0);
            }
            case 14: {
                ((DisposableEffectScope)object0).getClass();
                return new DisposeHandle(3, actionHandler0);
            }
            case 15: {
                ((DisposableEffectScope)object0).getClass();
                return new DisposeHandle(4, actionHandler0);
            }
            case 16: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).getHasFocus()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 17: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 18: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 19: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 20: {
                // There is no getClass check here: a null builder fails at the first set call
                // rather than at the cast.
                SemanticsBuilder semanticsBuilder0 = (SemanticsBuilder)object0;
                DismissAction actionLambda0 = new DismissAction(20, actionHandler0);
                PropertyKey[] arr_propertyKey = SemanticsKeys.keys;
                // The primary action runs the callback through DismissAction(20). The secondary
                // action is a fixed SimpleActionLambda(7) that does not depend on the callback.
                // Both have null labels.
                semanticsBuilder0.set(SemanticsProperties.primaryAction, new LabeledAction(null, actionLambda0));
                SimpleActionLambda simpleActionLambda0 = new SimpleActionLambda(7);
                semanticsBuilder0.set(SemanticsProperties.secondaryAction, new LabeledAction(null, simpleActionLambda0));
                return unit0;
            }
            case 21: {
                DensityConverter densityConverter0 = (DensityConverter)object0;
                // The result is whatever the callback returns, cast to ColorStop; a callback
                // returning any other non-null type throws ClassCastException here.
                return (ColorStop)actionHandler0.invoke();
            }
            // Every kind not listed, including values above 21 (22: the More user data card's
            // onFocusChanged), falls back to the isFocused rule.
            default: {
                ((FocusState)object0).getClass();
                if(((FocusState)object0).isFocused()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
        }
    }
}
