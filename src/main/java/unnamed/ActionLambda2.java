package unnamed;

import kotlin.Unit;

/**
 * kind selects the behaviour. Most kinds invoke the callback only on a primary event. Kinds 4 and
 * 16 fire on a secondary event, and kind 5 fires unconditionally. Kinds 0, 10, 13, 14 and 15
 * return disposal handles. Kind 20 sets semantics actions, and kind 21 returns the callback's
 * result.
 */
public final class ActionLambda2 implements CoroutineResumer {
    public final int kind;
    public final ActionHandler callback;

    public ActionLambda2(int v, ActionHandler actionHandler0) {
        this.kind = v;
        this.callback = actionHandler0;
    }

    @Override  // unnamed.CoroutineResumer
    public final Object invoke(Object object0) {
        // Each case begins with a getClass call on its argument, which throws NullPointerException
        // for null before the callback can run.
        int v = this.kind;
        Unit unit0 = Unit.INSTANCE;
        ActionHandler actionHandler0 = this.callback;
        switch(v) {
            case 0: {
                ((EffectScope)object0).getClass();
                // Kinds 0, 10, 13, 14 and 15 each wrap the callback in a DisposeHandle with a
                // distinct tag from 0 to 4.
                return new DisposeHandle(0, actionHandler0);
            }
            case 1: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 2: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 3: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 4: {
                ((InlineProvider)object0).getClass();
                // Kinds 4 and 16 react to secondary events only and ignore primary ones.
                if(((InlineProvider)object0).isSecondary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 5: {
                ((TriggerEvent)object0).getClass();
                // Kind 5 invokes the callback for every TriggerEvent, with no check.
                actionHandler0.invoke();
                return unit0;
            }
            case 6: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 7: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 8: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 9: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 10: {
                ((EffectScope)object0).getClass();
                return new DisposeHandle(1, actionHandler0);
            }
            case 11: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 12: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 13: {
                ((EffectScope)object0).getClass();
                return new DisposeHandle(2, actionHandler0);
            }
            case 14: {
                ((EffectScope)object0).getClass();
                return new DisposeHandle(3, actionHandler0);
            }
            case 15: {
                ((EffectScope)object0).getClass();
                return new DisposeHandle(4, actionHandler0);
            }
            case 16: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isSecondary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 17: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 18: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 19: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
            case 20: {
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
                // The callback's result must be a ColorStop, or the cast throws
                // ClassCastException.
                return (ColorStop)actionHandler0.invoke();
            }
            // Every kind not listed, including values above 21, falls back to the primary-event
            // rule.
            default: {
                ((InlineProvider)object0).getClass();
                if(((InlineProvider)object0).isPrimary()) {
                    actionHandler0.invoke();
                }
                return unit0;
            }
        }
    }
}
