/*
 * Draws a seek bar's time line and its three-layer bar from four state values. Position and
 * duration feed the time text. The progress value and the buffered-to-duration ratio are both
 * clamped to fractions. Those fractions become the fill widths of two boxes stacked at the start
 * of a full-width 4-unit track, with the buffered box added first and the played box after it.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Box content (R8-merged) of ComposeUiHelper.SeekBar: the time (position / duration), and the bar:
 * the track, the buffered part and the played part (the progress fraction). Its plainest form.
 */
public final class zu3 implements Function3<Object, Object, Object, Object> {
    public final PlaybackQueue queue;
    public final boolean isPaused;
    public final g66 progress;
    public final g66 buffered;
    public final g66 position;
    public final g66 duration;

    public zu3(PlaybackQueue queue, boolean isPaused, g66 progress, g66 buffered, g66 position, g66 duration) {
        this.queue = queue;
        this.isPaused = isPaused;
        this.progress = progress;
        this.buffered = buffered;
        this.position = position;
        this.duration = duration;
    }

    /**
     * Keeps a fraction in 0..1 and maps NaN to 0. For example, 1.3 becomes 1, -0.2 becomes 0, and
     * 0.4 stays 0.4.
     */
    private static float clamp(float value) {
        return Float.isNaN(value) ? 0.0f : Math.max(0.0f, Math.min(1.0f, value));
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        ty1 composer = ty1.of(composerArg);
        e84 colors = HudUi.colors(composer);
        long pos = ((Number) position.getValue()).longValue();
        long dur = ((Number) duration.getValue()).longValue();
        // Progress is used directly as a fraction and is only clamped, so a value of 1.2 fills the
        // whole track.
        float played = clamp(((Number) progress.getValue()).floatValue());
        // The buffered amount is divided by the duration only when the duration is positive.
        // Otherwise the float division would give NaN for 0/0, which clamps to 0, or Infinity for
        // a positive amount over 0, which would clamp to a full bar. With buffered 30000 and
        // duration 120000, loaded is 0.25.
        float loaded = dur > 0 ? clamp(((Number) buffered.getValue()).longValue() / (float) dur) : 0.0f;
        HudUi.column(composer, ComposeUiBridge.padding(Modifier.Companion, 24.0f, 12.0f, 24.0f, 12.0f), 6.0f, c -> {
            // A pause marker is prefixed only while isPaused. The position and duration both go
            // through HudUi.clock.
            HudUi.text(c, (isPaused ? "❚❚  " : "") + HudUi.clock(pos) + " / " + HudUi.clock(dur), colors.i,
                    HudUi.type(c).k);
            // The track is full width and 4 high, with colors.i copied with 0.25 as its background
            // and corners rounded by 2.
            Modifier track = ComposeUiBridge.background(ComposeUiBridge.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                    4.0f), ComposeUiBridge.colorCopy(colors.i, 0.25f), ComposeUiBridge.roundedCorners(2.0f));
            // Both inner boxes align to the centre start, so each fill begins at the track's left
            // edge. The buffered fill, using colors.i copied with 0.5, is added before the played
            // fill in colors.m.
            HudUi.box(c, track, Alignment.Companion.getCenterStart(), b -> {
                HudUi.box(b, ComposeUiBridge.background(ComposeUiBridge.height(
                        SizeKt.fillMaxWidth(Modifier.Companion, loaded), 4.0f), ComposeUiBridge.colorCopy(colors.i, 0.5f),
                        ComposeUiBridge.roundedCorners(2.0f)), Alignment.Companion.getCenterStart(), x -> { });
                HudUi.box(b, ComposeUiBridge.background(ComposeUiBridge.height(
                        SizeKt.fillMaxWidth(Modifier.Companion, played), 4.0f), colors.m,
                        ComposeUiBridge.roundedCorners(2.0f)), Alignment.Companion.getCenterStart(), x -> { });
            });
        });
        return Unit.INSTANCE;
    }
}
