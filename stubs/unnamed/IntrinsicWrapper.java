// Stand-in name for compose-ui's MeasureBlock (R8-renamed; new IntrinsicWrapper(node), the node's
// own measure handed to NodeMeasuringIntrinsics): holds the node whose measure the intrinsics run.
package unnamed;

public final class IntrinsicWrapper {
    public final Measurer node;

    public IntrinsicWrapper(Measurer node) {
        this.node = node;
    }
}
