package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Content lambda (R8-merged, kind 0) that ComposeUiHelper.Dialog hands to the window's Dialog: the
 * dialog's surface, {@code widthFraction} of the screen wide (the dialog opts out of the platform's
 * width), rounded and in the theme's surface colour, with the caller's content inside.
 */
public final class fa4 implements SuspendFunction2 {
    public final float widthFraction;
    public final Object content;
    public final int kind;

    public fa4(float widthFraction, Object content, int kind) {
        this.widthFraction = widthFraction;
        this.content = content;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object o(Object composerArg, Object changedArg) {
        ty1 composer = ty1.of(composerArg);
        int changed = ((Integer) changedArg).intValue();
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            Modifier surface = ComposeUiBridge.background(
                    SizeKt.fillMaxWidth(Modifier.Companion, this.widthFraction),
                    g04.r(composer), ComposeUiBridge.roundedCorners(16.0f));
            Function2<Object, Object, Object> inner = (Function2<Object, Object, Object>) this.content;
            Function3<ColumnScope, Composer, Integer, Unit> body = (scope, columnComposer, columnChanged) -> {
                inner.invoke(columnComposer, 0);
                return Unit.INSTANCE;
            };
            ColumnKt.Column(surface, new dh(0.0f, new zg(0)), Alignment.Companion.getStart(), body, composer, 0, 0);
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }
}
