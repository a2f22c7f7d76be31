/*
 * Passes each forward call's four arguments unchanged to dispatch on its own ForwardTarget.
 */
package unnamed;

public final class EventForwarder extends ActionResult {

    public final ForwardTarget target = new ForwardTarget();

    public final void forward(Group group, Cursor2 cursor, Clock clock, Bundle2 bundle) {
        this.target.dispatch(group, cursor, clock, bundle);
    }
}
