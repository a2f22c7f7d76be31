package unnamed;

/**
 * Forwards one field of a player snapshot, chosen by {@code kind}, to a state sink.
 */
public final class PlayerEventDispatcher implements ValueConsumer
{
    /**
     * Selects the snapshot field to forward. Cases 0 to 8 each call one sink method, and any other
     * value falls to the default.
     */
    public final int kind;
    public final PlayerSnapshot snapshot;
    
    public PlayerEventDispatcher(final PlayerSnapshot snapshot, final int kind) {
        super();
        this.kind = kind;
        this.snapshot = snapshot;
    }
    
    @Override
    public final void a(final Object o) {
        final int kind = this.kind;
        final PlayerSnapshot snapshot = this.snapshot;
        switch (kind) {
            // Any kind outside 0 to 8 forwards field f through b, the same field that case 8 sends
            // through y.
            default: {
                ((PlayerStateSink)o).b(snapshot.f);
                break;
            }
            case 8: {
                ((PlayerStateSink)o).y(snapshot.f);
                break;
            }
            case 7: {
                ((PlayerStateSink)o).E(snapshot.o);
                break;
            }
            case 6: {
                ((PlayerStateSink)o).L(snapshot.m());
                break;
            }
            case 5: {
                ((PlayerStateSink)o).c(snapshot.n);
                break;
            }
            case 4: {
                ((PlayerStateSink)o).k(snapshot.m, snapshot.l);
                break;
            }
            case 3: {
                ((PlayerStateSink)o).o(snapshot.e);
                break;
            }
            case 2: {
                ((PlayerStateSink)o).C(snapshot.e, snapshot.l);
                break;
            }
            // getClass throws NullPointerException when the sink is null.
            case 1: {
                ((PlayerStateSink)o).getClass();
                ((PlayerStateSink)o).j(snapshot.g);
                break;
            }
            // snapshot.i.o must be a MediaSourceInfo, or the cast throws ClassCastException.
            case 0: {
                ((PlayerStateSink)o).t((MediaSourceInfo)snapshot.i.o);
                break;
            }
        }
    }
}
