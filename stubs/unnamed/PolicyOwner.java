// Stand-in name for compose-animation's AnimatedVisibilityScopeImpl as AnimatedEnterExitMeasurePolicy
// (IntrinsicMaxPolicy) reads it (R8-renamed; lookaheadSize = its targetSize state). The library's class
// is internal and its state is read through a mangled getter, so this holds such a state: a real
// snapshot MutableState (zw3) that starts at the zero size.
package unnamed;

public class PolicyOwner {
    public final zw3 lookaheadSize;

    public PolicyOwner() {
        this(zw3.of(new IntSize(0L), false));
    }

    public PolicyOwner(zw3 lookaheadSize) {
        this.lookaheadSize = lookaheadSize;
    }
}
