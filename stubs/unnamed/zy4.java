// Stand-in name for androidx.compose.runtime.ScopeUpdateScope (the RecomposeScopeImpl that
// Composer.endRestartGroup returns; R8-renamed). Hands on to compose-runtime: the restart lambda given
// to d/e/updateScope goes to the real scope, which calls it when the scope recomposes.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class zy4 implements ScopeUpdateScope {
    public final ScopeUpdateScope real;

    private zy4(ScopeUpdateScope real) {
        this.real = real;
    }

    public static zy4 of(ScopeUpdateScope real) {
        if (real == null || real instanceof zy4) return (zy4) real;
        return new zy4(real);
    }

    /** updateScope (R8 wrote the call as a write of field d) */
    public void d(Object block) { real.updateScope(ComposeBodies.restart(block)); }

    /** updateScope */
    public void e(Object block) { real.updateScope(ComposeBodies.restart(block)); }

    @Override
    public void updateScope(Function2<? super Composer, ? super Integer, Unit> block) {
        real.updateScope(ComposeBodies.restart(block));
    }
}
