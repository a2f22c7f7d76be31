/*
 * Collects item intervals: the constructor runs the given callback with this builder, and each add
 * goes into the cw3 held in q, which F returns. Field initializers run before the constructor
 * body, so q already exists when the callback adds items.
 */
package unnamed;

public final class ws2 extends ew6 {
    public final cw3 q = new cw3();

    public ws2(CoroutineResumer content) {
        content.a(this);
    }

    /**
     * Adds a single entry; mask bit 1 drops the key, and a null key means no n12 key factory is
     * attached.
     */
    public static void l0(ws2 scope, String key, od0 content, int defaultMask) {
        n12 noKey = null;
        if ((defaultMask & 1) != 0) {
            key = null;
        }
        cw3 intervals = scope.q;
        n12 keyFactory = key != null ? new n12(7, key) : noKey;
        ps1 contentType = new ps1(16);
        y10 itemContent = new y10(4, content);
        od0 composable = new od0(-857469575, true, itemContent);
        intervals.a(1, new vs2(keyFactory, contentType, composable));
    }

    /**
     * Mask bit 2 drops the key; contentType is always ub.o.
     */
    public static void n0(ws2 scope, int count, f30 key, od0 itemContent, int defaultMask) {
        scope.m0(count, (defaultMask & 2) != 0 ? null : key, ub.o, itemContent);
    }

    @Override
    public final cw3 F() {
        return q;
    }

    public final void m0(int count, CoroutineResumer key, CoroutineResumer contentType, od0 itemContent) {
        vs2 interval = new vs2(key, contentType, itemContent);
        q.a(count, interval);
    }
}
