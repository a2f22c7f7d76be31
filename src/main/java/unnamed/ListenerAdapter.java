/*
 * Listener that keeps the given options in field a and starts with b set to false. Its b callback
 * forwards to host.c.b(), and its other callbacks do no work beyond d's null check.
 */
package unnamed;

public final class ListenerAdapter extends ListenerBase
{
    public final ListenerHost host;
    
    public ListenerAdapter(final ListenerHost host, final ListenerOptions options) {
        super();
        this.host = host;
        this.a = options;
        this.b = false;
    }
    
    @Override
    public final void a() {
    }
    
    @Override
    public final void b() {
        // host and its c field must be non-null when b() is called.
        this.host.c.b();
    }
    
    @Override
    public final void c(final BackEventInfo listenerEvent) {
    }
    
    @Override
    public final void d(final BackEventInfo listenerEvent) {
        // Throws NullPointerException for a null event. Otherwise nothing happens.
        listenerEvent.getClass();
    }
}
