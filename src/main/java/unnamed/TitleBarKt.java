package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The root content's title bar: the title text above the screens (plainest form its caller shows:
 * {@code TitleBar(changed, composer, title)}).
 */
public final class TitleBarKt {
    private TitleBarKt() {
    }

    public static void TitleBar(int changed, ty1 composer, String title) {
        composer.b0(-1416342761);
        if (composer.R(changed & 1, true)) {
            e84 colors = (e84) composer.j(f84.a);
            vw6 type = (vw6) composer.j(ww6.a);
            hl6.b(title, ShellStyle.line(), colors.i, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.e,
                    composer, 0, 0, 65530);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                TitleBar(lh3.e0(changed | 1), ty1.of(restartComposer), title);
                return Unit.INSTANCE;
            });
        }
    }
}
