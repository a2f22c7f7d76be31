// Stand-in name for androidx.media3.common.text.Cue.Builder (R8-renamed). The real builder is final
// and the files write its fields directly, so this holds a real builder (field real) and the written
// fields, and a() sets them on the real builder and builds.
package unnamed;

import android.text.Layout;
import androidx.media3.common.text.Cue;

public final class xl0 {
    public final Cue.Builder real;
    /** Cue.Builder textAlignment. */
    public Layout.Alignment c;
    /** Cue.Builder line. */
    public float e;
    /** Cue.Builder lineType. */
    public int f;
    /** Cue.Builder lineAnchor. */
    public int g;
    /** Cue.Builder position. */
    public float h;
    /** Cue.Builder positionAnchor. */
    public int i;
    /** Cue.Builder size. */
    public float l;

    public xl0(Cue.Builder real) {
        this.real = real;
        this.c = real.getTextAlignment();
        this.e = real.getLine();
        this.f = real.getLineType();
        this.g = real.getLineAnchor();
        this.h = real.getPosition();
        this.i = real.getPositionAnchor();
        this.l = real.getSize();
    }

    /** Cue.Builder.build(). */
    public yl0 a() {
        real.setTextAlignment(c);
        real.setLine(e, f);
        real.setLineAnchor(g);
        real.setPosition(h);
        real.setPositionAnchor(i);
        real.setSize(l);
        return new yl0(real.build());
    }
}
