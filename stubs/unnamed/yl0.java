// Stand-in name for androidx.media3.common.text.Cue (R8-renamed). Cue is final, so this wraps a real
// one (field real) and exposes the fields the files read under R8's letters.
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;
import androidx.media3.common.text.Cue;
import java.util.ArrayList;
import java.util.List;

public final class yl0 {
    public final Cue real;
    /** Cue.text. */
    public final CharSequence a;
    /** Cue.textAlignment. */
    public final Layout.Alignment b;
    /** Cue.bitmap. */
    public final Bitmap d;

    public yl0(Cue real) {
        this.real = real;
        this.a = real.text;
        this.b = real.textAlignment;
        this.d = real.bitmap;
    }

    /** Cue.buildUpon(). */
    public xl0 a() {
        return new xl0(real.buildUpon());
    }

    /** Wraps each real cue of a list. */
    public static List<yl0> wrapAll(List<Cue> cues) {
        List<yl0> out = new ArrayList<>(cues.size());
        for (Cue cue : cues) {
            out.add(new yl0(cue));
        }
        return out;
    }

    /** The real cues of a list of cues or their stand-ins. */
    public static List<Cue> unwrapAll(List<?> cues) {
        List<Cue> out = new ArrayList<>(cues.size());
        for (Object cue : cues) {
            out.add(cue instanceof yl0 ? ((yl0) cue).real : (Cue) cue);
        }
        return out;
    }
}
