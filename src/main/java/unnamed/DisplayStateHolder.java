/*
 * Node that holds a replaceable source and two FocusCallback objects built with this holder.
 * attach registers the kind 1 callback for focus enter and the kind 0 callback for focus exit.
 */
package unnamed;

public final class DisplayStateHolder extends Node implements PropertiesConsumer, FocusAware, FocusEventReceiver {
    public final FocusCallback activeObserver;
    public as1 source;
    public final FocusCallback visibleObserver;

    public DisplayStateHolder(as1 booleanState2) {
        this.source = booleanState2;
        this.visibleObserver = new FocusCallback(this, 0);
        this.activeObserver = new FocusCallback(this, 1);
    }

    @Override
    public final void attach(FocusConfig config) {
        config.setEnter(this.activeObserver);
        config.setExit(this.visibleObserver);
    }
}
