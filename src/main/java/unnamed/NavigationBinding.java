/*
 * Holds a navigator, a bindings map, a view store and a page scope, each set once by the
 * constructor.
 */
package unnamed;

import java.util.Map;

public final class NavigationBinding implements BindingSource {
    public final q06 navigator;
    public final Map bindings;
    public final ViewStore store;
    public final PageState2 scope;

    public NavigationBinding(q06 channel, Map map, ViewStore viewStore, PageState2 pageState2) {
        this.navigator = channel;
        this.bindings = map;
        this.store = viewStore;
        this.scope = pageState2;
    }
}
