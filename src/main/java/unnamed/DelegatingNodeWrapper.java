/*
 * A modifier node that only keeps the DrawFunction it was built with, in the delegate field.
 */
package unnamed;

public final class DelegatingNodeWrapper extends KeyEventMapper implements ModifierNode {
    public final DrawFunction delegate;

    public DelegatingNodeWrapper(DrawFunction suspendFunction3Base) {
        this.delegate = suspendFunction3Base;
    }
}
