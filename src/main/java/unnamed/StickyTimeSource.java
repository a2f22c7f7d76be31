/*
 * Returns jj2.c applied to bounds.a() and ew6.Y of a clock sample, then applies jj2.c again with
 * an offset from scaler for the content size and direction. The last accepted sample is
 * remembered, starting at 0, for use when the clock gives an unspecified one.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class StickyTimeSource implements hr4 {
    public final n6 scaler;
    public final o24 clock;
    public long lastSample;

    public StickyTimeSource(n6 scaler, o24 clock) {
        this.scaler = scaler;
        this.clock = clock;
        this.lastSample = 0L;
    }

    @Override
    public final long e(nj2 bounds, long available, LayoutDirection direction, long contentSize) {
        long a = this.clock.a();
        // An unspecified value falls back to the last known one
        if ((0x7fffffff7fffffffL & a) == 9205357640488583168L) {
            a = this.lastSample;
        }
        this.lastSample = a;
        long offset = this.scaler.a(contentSize, 0L, direction);
        return jj2.c(jj2.c(bounds.a(), ew6.Y(a)), offset);
    }
}
