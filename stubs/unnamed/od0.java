// Stand-in name for androidx.compose.runtime.internal.ComposableLambdaImpl (R8-renamed). The real class
// is final: this one is a ComposableLambda that hands every call on to a real ComposableLambdaImpl
// whose block is the Java body, adapted to receive the ty1 view of the Composer.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class od0 implements ComposableLambda {
    public final ComposableLambdaImpl impl;

    public od0(int key, boolean tracked, Object block) {
        this.impl = new ComposableLambdaImpl(key, tracked, ComposeBodies.adapt(block));
    }

    public void update(Object block) { impl.update(ComposeBodies.adapt(block)); }

    @Override public Object invoke(Composer c, Integer f0) { return impl.invoke(c, f0); }
    @Override public Object invoke(Object p0, Composer c, Integer f0) { return impl.invoke(p0, c, f0); }
    @Override public Object invoke(Object p0, Object p1, Composer c, Integer f0) { return impl.invoke(p0, p1, c, f0); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Composer c, Integer f0) { return impl.invoke(p0, p1, p2, c, f0); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Composer c, Integer f0) { return impl.invoke(p0, p1, p2, p3, c, f0); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Composer c, Integer f0) { return impl.invoke(p0, p1, p2, p3, p4, c, f0); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Composer c, Integer f0) { return impl.invoke(p0, p1, p2, p3, p4, p5, c, f0); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Composer c, Integer f0) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, c, f0); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Composer c, Integer f0) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, c, f0); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Composer c, Integer f0) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, c, f0); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Composer c, Integer f0, Integer f1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, c, f0, f1); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Composer c, Integer f0, Integer f1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, c, f0, f1); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Composer c, Integer f0, Integer f1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, c, f0, f1); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Composer c, Integer f0, Integer f1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, c, f0, f1); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Composer c, Integer f0, Integer f1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, c, f0, f1); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Composer c, Integer f0, Integer f1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, c, f0, f1); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Composer c, Integer f0, Integer f1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, c, f0, f1); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Composer c, Integer f0, Integer f1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, c, f0, f1); }
    @Override public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Composer c, Integer f0, Integer f1) { return impl.invoke(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, c, f0, f1); }
}
