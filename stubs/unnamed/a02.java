// Stand-in name for a merged R8 facade (a02). It holds no member now: CatchupDetailLambda (outside the
// build) names its member e, whose identity is not settled.
package unnamed;

public class a02 {
}
