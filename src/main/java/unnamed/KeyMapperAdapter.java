/*
 * Key-event mapper that wraps the given action handler into an event binding through
 * BindingFactory when it is built.
 */
package unnamed;

public final class KeyMapperAdapter extends KeyEventMapper implements KeyEventListener {
    public final EventBinding delegate;

    public KeyMapperAdapter(ActionHandler handler) {
        this.delegate = BindingFactory.bind(handler);
    }
}
