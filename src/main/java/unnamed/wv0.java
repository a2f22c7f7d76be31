/*
 * Index range from fromIndex to toIndex whose e and f each call a() first and then ask o for e or
 * d of the current n.
 */
package unnamed;

public final class wv0 extends hr {
    public final vv0 o;

    public wv0(vv0 o, long fromIndex, long toIndex) {
        super(fromIndex, toIndex);
        this.o = o;
    }

    @Override
    public final long e() {
        a();
        return this.o.e(this.n);
    }

    @Override
    public final long f() {
        a();
        return this.o.d(this.n);
    }
}
