/*
 * Given a LayerScope, it sets alpha, scale and transform origin on a graphics layer. Each value
 * combines an optional state value with a source from the node's StateMachine. That source is used
 * only while the node is attached and its flag is enabled. While the node is attached, each result
 * is also stored on the node, and an enabled scale also drives the node's animator.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LayerTransformUpdater extends Lambda implements CoroutineResumer {
    public final g66 alphaState;
    public final TransformNode node;
    public final g66 scaleState;
    public final g66 transformOriginState;

    public LayerTransformUpdater(TransformNode transformNode, StateValueImpl stateValue, StateValueImpl stateValue2, StateValueImpl stateValue3) {
        super(1);
        this.node = transformNode;
        this.alphaState = stateValue;
        this.scaleState = stateValue2;
        this.transformOriginState = stateValue3;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerScope layerScope = (LayerScope) obj;
        g66 stateValue = this.alphaState;
        // A missing alpha state counts as 1.0, so only the state machine factor applies.
        float floatValue = stateValue != null ? ((Number) stateValue.getValue()).floatValue() : 1.0f;
        TransformNode transformNode = this.node;
        StateMachine stateMachine = transformNode.state;
        // Example: an alpha state of 0.5, with the node attached and alpha enabled at a current
        // scale of 0.8, gives 0.4. If the node is detached, the result is 0.5.
        float floatValue2 = floatValue * (transformNode.isAttached() && ((Boolean) ((MutableStateValue) stateMachine.alphaEnabled).getValue()).booleanValue() ? ((FloatStateValue) stateMachine.alphaSource).currentScale() : 1.0f);
        if (transformNode.isAttached()) {
            transformNode.alpha = floatValue2;
        }
        layerScope.setAlpha(floatValue2);
        g66 stateValue2 = this.scaleState;
        float floatValue3 = stateValue2 != null ? ((Number) stateValue2.getValue()).floatValue() : 1.0f;
        // z is worked out once and reused for the multiplication, the extra read and the
        // animation, so all three see the same decision.
        boolean z = transformNode.isAttached() && ((Boolean) ((MutableStateValue) stateMachine.scaleEnabled).getValue()).booleanValue();
        float floatValue4 = floatValue3 * (z ? ((FloatStateValue) stateMachine.scaleSource).currentScale() : 1.0f);
        if (transformNode.isAttached()) {
            transformNode.scale = floatValue4;
            if (z) {
                // Read the state again so it stays observed.
                ((FloatStateValue) stateMachine.scaleSource).currentScale();
            }
            if (z) {
                AnimationHelper animationHelper = transformNode.animator;
                // The animator is created on the first enabled scale pass and kept on the node for
                // later passes.
                if (animationHelper == null) {
                    animationHelper = new AnimationHelper(false);
                    transformNode.animator = animationHelper;
                }
                // Passes the layout node's size, converted to an offset, together with the
                // combined scale.
                animationHelper.animate(OffsetConverter.toOffset(LayoutUtils.sizeOf(transformNode.layoutNode)), floatValue4);
            }
        }
        layerScope.setScaleX(floatValue4);
        layerScope.setScaleY(floatValue4);
        g66 stateValue3 = this.transformOriginState;
        long j = stateValue3 != null ? ((TransformPivot) stateValue3.getValue()).packed : TransformPivot.UNSPECIFIED;
        // An enabled origin from the state machine replaces the pivot outright instead of
        // combining with it. With no state and no override, the pivot stays UNSPECIFIED.
        if (transformNode.isAttached() && ((Boolean) ((MutableStateValue) stateMachine.originEnabled).getValue()).booleanValue()) {
            j = ((TransformPivot) ((MutableStateValue) stateMachine.originState).getValue()).packed;
        }
        if (transformNode.isAttached()) {
            transformNode.origin = j;
        }
        layerScope.setTransformOrigin(j);
        return Unit.INSTANCE;
    }
}
