/*
 * Builds a dialog body from the current progress and countdown values. The percent text is filled
 * in by plain string replacement. The accent colour comes from the transition's current state. A
 * padded column shows the percent line, then the seconds line when aboveTenth is true, then an OK
 * button that runs onDismiss. When composer.R returns false, composer.U is called and nothing is
 * laid out.
 */
package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import show.madar.owntv.R;

/**
 * Dialog content (R8-merged) of ComposeUiHelper.ViewModelScreen: the settings view model's progress
 * in percent (the accent colour while the transition holds "below half") and, once past a tenth, its
 * countdown in seconds; OK closes the dialog (the caller's dismiss). Its plainest form.
 */
public final class zo3 implements SuspendFunction2 {
    public final e84 colors;
    public final boolean aboveTenth;
    public final MutableTransitionState<Boolean> transition;
    public final StreamRepository repository;
    public final g66 progress;
    public final boolean belowHalf;
    public final g66 countdown;
    public final ActionHandler onDismiss;

    public zo3(e84 colors, boolean aboveTenth, MutableTransitionState<Boolean> transition, StreamRepository repository, g66 progress,
            boolean belowHalf, g66 countdown, ActionHandler onDismiss) {
        this.colors = colors;
        this.aboveTenth = aboveTenth;
        this.transition = transition;
        this.repository = repository;
        this.progress = progress;
        this.belowHalf = belowHalf;
        this.countdown = countdown;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object o(Object composerArg, Object changedArg) {
        ty1 composer = ty1.of(composerArg);
        int changed = ((Integer) changedArg).intValue();
        // The second argument is false only when the low two bits of changed equal 2. For example,
        // changed 2 gives false, while changed 3 gives true.
        if (!composer.R(changed & 1, (changed & 3) != 2)) {
            composer.U();
            return Unit.INSTANCE;
        }
        // Both states are read once per call through Number, so any boxed numeric value works. A
        // non-numeric value throws ClassCastException.
        int percent = ((Number) progress.getValue()).intValue();
        int seconds = ((Number) countdown.getValue()).intValue();
        // "%1$d" is replaced by the digits first, then "%%" is collapsed to "%". If the text read
        // "%1$d%%", a percent of 42 would show as "42%".
        String percentText = u86.j(R.string.common_percent, composer).replace("%1$d", String.valueOf(percent))
                .replace("%%", "%");
        String okLabel = u86.j(R.string.common_ok, composer);
        // A true current state picks colors.m; otherwise colors.i is used.
        long accent = transition.getCurrentState() ? colors.m : colors.i;
        HudUi.column(composer, ComposeUiBridge.padding(Modifier.Companion, 24.0f, 20.0f, 24.0f, 20.0f), 12.0f, c -> {
            HudUi.text(c, percentText, accent, HudUi.type(c).f);
            // The constant 401 and aboveTenth go to HudUi.when as given. The seconds line is built
            // only inside that call.
            HudUi.when(c, 401, aboveTenth, g -> HudUi.text(g, seconds + " s", colors.j, HudUi.type(g).k));
            HudUi.button(c, okLabel, onDismiss, true, null);
        });
        return Unit.INSTANCE;
    }
}
