/*
 * Modifier element that creates and updates a VeilModifierNode. f builds a node and g refreshes an
 * existing one; both copy veilAnimation, enter, exit and mutableTransformState. transition is not
 * copied and only takes part in equals, hashCode and toString.
 */
package unnamed;

final class VeilModifierElement extends op3 {
    public final qq6 transition;
    public final StateHolder veilAnimation;
    public final lb1 enter;
    public final gk1 exit;
    public final TransformNode mutableTransformState;

    public VeilModifierElement(qq6 transition, StateHolder veilAnimation, lb1 enter, gk1 exit, TransformNode transformNode) {
        this.transition = transition;
        this.veilAnimation = veilAnimation;
        this.enter = enter;
        this.exit = exit;
        this.mutableTransformState = transformNode;
    }

    @Override
    public final hp3 f() {
        // The fields are set after construction, so the node starts from the element's current
        // values.
        VeilModifierNode node = new VeilModifierNode();
        node.veilAnimation = this.veilAnimation;
        node.enter = this.enter;
        node.exit = this.exit;
        node.mutableTransformState = this.mutableTransformState;
        return node;
    }

    @Override
    public final void g(hp3 node) {
        VeilModifierNode veilNode = (VeilModifierNode) node;
        // A node of another type fails the cast with ClassCastException; a null node passes the
        // cast, and then getClass throws NullPointerException.
        veilNode.getClass();
        veilNode.veilAnimation = this.veilAnimation;
        veilNode.enter = this.enter;
        veilNode.exit = this.exit;
        veilNode.mutableTransformState = this.mutableTransformState;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VeilModifierElement)) {
            return false;
        }
        VeilModifierElement other2 = (VeilModifierElement) other;
        // transition and mutableTransformState compare by identity, veilAnimation and exit through
        // jk2.h, and enter through equals.
        return this.transition == other2.transition && jk2.h(this.veilAnimation, other2.veilAnimation) && this.enter.equals(other2.enter) && jk2.h(this.exit, other2.exit) && this.mutableTransformState == other2.mutableTransformState;
    }

    public final int hashCode() {
        // Folds transition, veilAnimation, enter.a, exit.a and mutableTransformState with
        // multiplier 31, in that order.
        return this.mutableTransformState.hashCode() + ((this.exit.a.hashCode() + ((this.enter.a.hashCode() + ((this.veilAnimation.hashCode() + (this.transition.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "VeilModifierElement(transition=" + this.transition + ", veilAnimation=" + this.veilAnimation + ", enter=" + this.enter + ", exit=" + this.exit + ", mutableTransformState=" + this.mutableTransformState + ")";
    }
}
