/*
 * BaseComponent subclass whose state constructor binds state.owner once super has run; init does
 * nothing and load defers to the base class.
 */
package unnamed;

public class ComponentInitializer extends BaseComponent {

    public ComponentInitializer() {}

    public ComponentInitializer(ComponentState state) {
        super(state);
        state.owner.bind();
    }

    @Override
    public void init(ComponentState state) {
    }

    @Override
    public void load(int resId, ComponentSlot slot) {
        super.load(resId, slot);
    }
}
