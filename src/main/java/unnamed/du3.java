package unnamed;

import android.content.Context;
import androidx.media3.ui.SubtitleView;

/**
 * View factory (R8-merged lambda, kind 2): the media3 SubtitleView that draws the subtitle lines.
 * Other kinds are shown by no file. Nothing builds it: ComposeUiHelper.SubtitleSettings builds its
 * twin, MultiCaseFunction kind 2.
 */
public final class du3 implements CoroutineResumer {
    public final int kind;

    public du3(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object context) {
        if (kind != 2) {
            throw new IllegalStateException("du3 kind " + kind + " is not filled");
        }
        return new SubtitleView((Context) context);
    }
}
