package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tv.own.owntv.features.setup.SetupComponents;

/**
 * The root content's overlay screens (plainest form their callers show): the channel overlay
 * (its content over the whole screen) and the TV setup screen (the setup wizard from the profile
 * step, handing the profile's id to {@code onDone}).
 */
public final class OverlayScreensKt {
    private OverlayScreensKt() {
    }

    /** The content over the whole screen; while {@code notReady} it is drawn at half opacity. */
    public static void ChannelOverlay(Function2<Object, Object, Object> content, boolean notReady, ty1 composer, int changed,
            int defaults) {
        composer.b0(-1862711937);
        if (composer.R(changed & 1, true)) {
            Function3<BoxScope, Composer, Integer, Unit> box = (scope, boxComposer, boxChanged) -> {
                content.invoke(ty1.of(boxComposer), 0);
                return Unit.INSTANCE;
            };
            BoxKt.Box(SetupFlowSupport.overlay(notReady), Alignment.Companion.getTopStart(), false, box, composer, 0, 0);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                ChannelOverlay(content, notReady, ty1.of(restartComposer), lh3.e0(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /** The setup wizard from its profile step; {@code onAction} is its first step's back action. */
    public static void TvSetupScreen(CoroutineResumer onDone, ActionHandler onAction, Modifier modifier, ty1 composer,
            int changed) {
        SetupComponents.SetupFlow(false, onDone, onAction, modifier, composer, changed & 0x380);
    }
}
