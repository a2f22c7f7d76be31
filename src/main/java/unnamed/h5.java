package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Content lambda (R8-merged, kind 4) of ComposeUiHelper.InfoDialog's surface: the dialog's text in
 * the theme's text colour, padded (wrapped to the surface's width unless the surface keeps its
 * size). Its plainest form; other kinds are shown by no file.
 */
public final class h5 implements Function3<Object, Object, Object, Object> {
    public final boolean maintainSize;
    public final e84 colors;
    public final String text;
    public final int kind;

    public h5(boolean maintainSize, e84 colors, String text, int kind) {
        this.maintainSize = maintainSize;
        this.colors = colors;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        if (kind != 4) {
            throw new IllegalStateException("h5 kind " + kind + " is not filled");
        }
        ty1 composer = ty1.of(composerArg);
        int changed = ((Integer) changedArg).intValue();
        if (composer.R(changed & 1, (changed & 17) != 16)) {
            HudUi.column(composer, ComposeUiBridge.padding(Modifier.Companion, 20.0f, 14.0f, 20.0f, 14.0f), 0.0f,
                    c -> HudUi.text(c, text, colors.i, HudUi.type(c).k));
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }
}
