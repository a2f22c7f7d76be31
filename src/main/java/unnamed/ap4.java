/*
 * Builds five player popovers as static composable functions, each through HudUi.popover with a
 * title, the close callback and a body lambda that receives the composer and a focus value. Labels
 * and indexes are worked out before the popover call, and the body lambdas capture them. Choice
 * buttons wrap the caller's resumers with run, so a press hands the chosen item, float speed or
 * ZoomMode to the callback; no popover calls onDismiss after a choice, so closing is left to those
 * callbacks. The focus value goes to the button that should start focused: the current choice,
 * otherwise OK, the first entry or the minus button.
 */
package unnamed;

import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import show.madar.owntv.R;
import tv.own.owntv.player.ZoomMode;

/**
 * The player HUD's popovers (R8-merged app composables; ComposeUiHelper.PlayerHud opens one per
 * HudDialog): f the track list (audio or subtitles, with their extra actions), c the speed, h the
 * zoom mode, g the volume, e the subtitle timing. Each is its plainest form: the popover's title,
 * one button per choice (the current one selected) wired to the HUD's callbacks, and OK / back to
 * close.
 */
public final class ap4 {
    private ap4() {
    }

    /**
     * The speed choices in order, all exact in binary, matched against the current speed in c with
     * a 0.001 tolerance.
     */
    private static final double[] SPEEDS = {0.5, 0.75, 1.0, 1.25, 1.5, 2.0};

    /**
     * Normal speed gets its own resource label; other speeds drop a zero fraction, so 2.0 gives
     * "2x" and 1.25 gives "1.25x".
     */
    private static String speedLabel(double speed, ty1 composer) {
        if (speed == 1.0) {
            return u86.j(R.string.player_speed_normal_short, composer);
        }
        return String.format(Locale.ROOT, "%sx", speed == Math.rint(speed) ? String.valueOf((long) speed)
                : String.valueOf(speed));
    }

    /**
     * Wraps a Runnable as an ActionHandler returning Unit, so a button can call a resumer with a
     * value captured when the button is built.
     */
    private static ActionHandler run(Runnable action) {
        return new ActionHandler() {
            @Override
            public Object invoke() {
                action.run();
                return Unit.INSTANCE;
            }
        };
    }

    /** Track list: title, one button per track (TrackOption label or language), subtitles off,
     * audio delay -/+ and passthrough when given, search / load / style when given. */
    public static void f(String title, List tracks, CoroutineResumer onSelect, ActionHandler onDisable,
            ActionHandler onDismiss, Integer audioDelay, CoroutineResumer onAudioDelayChange, boolean passthrough,
            ActionHandler onTogglePassthrough, ActionHandler onSearch, ActionHandler onLoad, ActionHandler onStyle,
            ty1 composer, int changed, int defaults) {
        String offLabel = u86.j(R.string.common_off, composer);
        String onLabel = u86.j(R.string.common_on, composer);
        String searchLabel = u86.j(R.string.player_search_subtitles, composer);
        String loadLabel = u86.j(R.string.player_select_local_subtitle, composer);
        String styleLabel = u86.j(R.string.player_subtitle_timing, composer);
        String okLabel = u86.j(R.string.common_ok, composer);
        // If no TrackOption is selected, including an empty list, the focus goes to OK instead of
        // a track.
        boolean anySelected = false;
        for (Object item : tracks) {
            anySelected |= item instanceof TrackOption && ((TrackOption) item).selected;
        }
        boolean toOk = !anySelected;
        HudUi.popover(composer, title, onDismiss, (c, focus) -> {
            for (Object item : tracks) {
                String label;
                boolean selected = false;
                if (item instanceof TrackOption) {
                    TrackOption track = (TrackOption) item;
                    // Label fallback: a non-empty label, else the language, else the 1-based
                    // position, so index 0 with neither shows "1".
                    label = !track.label.isEmpty() ? track.label
                            : track.language != null ? track.language : String.valueOf(track.index + 1);
                    selected = track.selected;
                } else {
                    // Items that are not TrackOptions show their string form and are still passed
                    // to onSelect as they are.
                    label = String.valueOf(item);
                }
                HudUi.button(c, label, run(() -> onSelect.invoke(item)), selected, selected ? focus : null);
            }
            // Each optional button is guarded by its callback being non-null, under its own
            // constant key from 301 to 306.
            HudUi.when(c, 301, onDisable != null, g -> HudUi.button(g, offLabel, onDisable, false, null));
            // The row's guard needs a non-null audioDelay; with 100 the buttons send 50 and 150 to
            // onAudioDelayChange, and no bound is applied, so 0 gives -50.
            int delay = audioDelay != null ? audioDelay : 0;
            HudUi.when(c, 302, audioDelay != null && onAudioDelayChange != null,
                    g -> HudUi.row(g, androidx.compose.ui.Modifier.Companion, 8.0f, r -> {
                        HudUi.button(r, "-50 ms", run(() -> onAudioDelayChange.invoke(delay - 50)), false, null);
                        HudUi.text(r, delay + " ms", HudUi.colors(r).i, HudUi.type(r).k);
                        HudUi.button(r, "+50 ms", run(() -> onAudioDelayChange.invoke(delay + 50)), false, null);
                    }));
            // The label joins a fixed prefix with the shared on/off text, and the button shows as
            // selected while passthrough is on.
            HudUi.when(c, 303, onTogglePassthrough != null, g -> HudUi.button(g,
                    "Passthrough: " + (passthrough ? onLabel : offLabel), onTogglePassthrough, passthrough, null));
            HudUi.when(c, 304, onSearch != null, g -> HudUi.button(g, searchLabel, onSearch, false, null));
            HudUi.when(c, 305, onLoad != null, g -> HudUi.button(g, loadLabel, onLoad, false, null));
            HudUi.when(c, 306, onStyle != null, g -> HudUi.button(g, styleLabel, onStyle, false, null));
            HudUi.button(c, okLabel, onDismiss, false, toOk ? focus : null);
        });
    }

    /** Speed: one button per speed. */
    public static void c(double speed, CoroutineResumer onSpeedChange, ActionHandler onDismiss, ty1 composer,
            int changed) {
        String title = u86.j(R.string.player_tool_speed, composer);
        String[] labels = new String[SPEEDS.length];
        for (int i = 0; i < SPEEDS.length; i++) {
            labels[i] = speedLabel(SPEEDS[i], composer);
        }
        // Keeps the last matching index, or 0 when none matches, so an off-list speed such as 3.0
        // focuses the first button while no button shows as selected.
        int current = 0;
        for (int i = 0; i < SPEEDS.length; i++) {
            current = Math.abs(SPEEDS[i] - speed) < 0.001 ? i : current;
        }
        int focused = current;
        HudUi.popover(composer, title, onDismiss, (c, focus) -> {
            for (int i = 0; i < SPEEDS.length; i++) {
                double value = SPEEDS[i];
                // The speed is narrowed to float before it reaches onSpeedChange.
                HudUi.button(c, labels[i], run(() -> onSpeedChange.invoke((float) value)),
                        Math.abs(value - speed) < 0.001, i == focused ? focus : null);
            }
        });
    }

    /** Zoom: one button per ZoomMode, labelled by its string. */
    public static void h(ZoomMode mode, CoroutineResumer onZoomChange, ActionHandler onDismiss, ty1 composer,
            int changed) {
        String title = u86.j(R.string.player_tool_aspect, composer);
        ZoomMode[] modes = ZoomMode.values();
        String[] labels = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            labels[i] = u86.j(modes[i].getLabelRes(), composer);
        }
        // ordinal equals the index into values(), so the focus lands on the current mode; a null
        // mode focuses the first button and selects none.
        int focused = mode == null ? 0 : mode.ordinal();
        HudUi.popover(composer, title, onDismiss, (c, focus) -> {
            for (int i = 0; i < modes.length; i++) {
                ZoomMode value = modes[i];
                HudUi.button(c, labels[i], run(() -> onZoomChange.invoke(value)), value == mode, i == focused ? focus : null);
            }
        });
    }

    /** Volume: the player's volume in percent with -/+ (5 points a step). */
    public static void g(PlayerController player, ActionHandler onDismiss, ty1 composer, int changed) {
        String title = u86.j(R.string.player_tool_volume, composer);
        String okLabel = u86.j(R.string.common_ok, composer);
        g66 volume = ew6.n(player.d(), composer);
        // The held value is read as a Number and truncated to an int for the percent label.
        int percent = ((Number) volume.getValue()).intValue();
        HudUi.popover(composer, title, onDismiss, (c, focus) -> {
            HudUi.row(c, androidx.compose.ui.Modifier.Companion, 8.0f, r -> {
                // The minus button takes the starting focus; both buttons act on the player
                // through PlayerActionCallback with their own codes, 5 and 11.
                HudUi.button(r, "-", new PlayerActionCallback(player, 5), false, focus);
                HudUi.text(r, percent + "%", HudUi.colors(r).i, HudUi.type(r).k);
                HudUi.button(r, "+", new PlayerActionCallback(player, 11), false, null);
            });
            HudUi.button(c, okLabel, onDismiss, false, null);
        });
    }

    /** Subtitle timing: the player (PlayerController) holds no subtitle delay, so the popover shows
     * its title and closes with OK. */
    public static void e(PlayerController player, ActionHandler onDismiss, ty1 composer, int changed) {
        String title = u86.j(R.string.player_subtitle_timing, composer);
        String okLabel = u86.j(R.string.common_ok, composer);
        // Only OK is shown, and it takes the focus.
        HudUi.popover(composer, title, onDismiss, (c, focus) -> HudUi.button(c, okLabel, onDismiss, false, focus));
    }
}
