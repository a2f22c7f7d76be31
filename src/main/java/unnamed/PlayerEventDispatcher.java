/*
 * Each call to a casts its argument to bn4 and invokes one bn4 method with data taken from the
 * fixed snapshot. Kinds 0 to 8 each have a branch, and any other kind uses the default, which
 * passes snapshot.f to b.
 */
package unnamed;

/**
 * Forwards one field of a player snapshot, chosen by {@code kind}, to a state sink.
 */
public final class PlayerEventDispatcher implements ValueConsumer
{
    public final int kind;
    public final PlayerSnapshot snapshot;
    
    /**
     * The snapshot's fields are read when a runs, not here, so later changes to the same object
     * show up in later calls.
     */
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
            default: {
                ((bn4)o).b(snapshot.f);
                break;
            }
            case 8: {
                ((bn4)o).y(snapshot.f);
                break;
            }
            case 7: {
                ((bn4)o).E(snapshot.o);
                break;
            }
            // The only branch that calls a method on the snapshot instead of reading a field.
            case 6: {
                ((bn4)o).L(snapshot.m());
                break;
            }
            case 5: {
                ((bn4)o).c(snapshot.n);
                break;
            }
            // Cases 2 and 4 are the two-argument branches, and both pass snapshot.l second.
            case 4: {
                ((bn4)o).k(snapshot.m, snapshot.l);
                break;
            }
            case 3: {
                ((bn4)o).o(snapshot.e);
                break;
            }
            case 2: {
                ((bn4)o).C(snapshot.e, snapshot.l);
                break;
            }
            // Checks o for null before the call. In the other branches, a null o fails only when
            // its method is invoked.
            case 1: {
                ((bn4)o).getClass();
                ((bn4)o).j(snapshot.g);
                break;
            }
            // snapshot.i.o must be a qp6, or the cast throws ClassCastException.
            case 0: {
                ((bn4)o).t((qp6)snapshot.i.o);
                break;
            }
        }
    }
}
