// Stand-in name for an R8-merged class of Media3 lambdas (selected by kind). Kind 14 is
// CueGroup's cue -> cue.zIndex (a Guava Function, the key of its cue priority ordering), on
// media3-common's Cue. Other kinds (6, 7: audio output listener events, which PlayerStreamEventCallback
// sends as ListenerSet events) are not identified.
package unnamed;

import androidx.media3.common.text.Cue;
import com.google.common.base.Function;

public final class CaseLambda implements Function<Object, Object>, ValueConsumer {
    public final int kind;

    public CaseLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 14:
                // CueGroup.lambda$static$0: Integer.valueOf(cue.zIndex)
                return Integer.valueOf(((Cue) input).zIndex);
            default:
                throw new IllegalStateException("CaseLambda kind " + kind + " is not identified");
        }
    }
}
