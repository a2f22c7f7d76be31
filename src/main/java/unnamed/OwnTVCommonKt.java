package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import tv.own.owntv.ui.components.OwnTVButtonStyle;
import java.util.Locale;

/**
 * The app's common UI pieces (R8 merged several top-level Kotlin files here; each file's members are
 * kept together).
 */
public final class OwnTVCommonKt {
    private OwnTVCommonKt() {
    }

    // --- The app's button: ownTvButton, also called AccountButton ---

    /** The same button under the name the account and dialog files call. */
    public static void AccountButton(String text, ActionHandler onClick, ip3 modifier, OwnTVButtonStyle style, Object icon,
            boolean enabled, boolean selected, Object unused7, boolean unused8, ty1 composer, int changed, int defaults) {
        ownTvButton(text, onClick, modifier, style, icon, enabled, selected, unused7, unused8, composer, changed, defaults);
    }

    /**
     * A text button: PRIMARY filled with the accent colour, SECONDARY a quiet surface; a ring while
     * focused; {@code selected} (a chosen tab) draws it as PRIMARY. The default mask says which
     * arguments take their defaults: modifier (bit 2) none, style (bit 3) PRIMARY, enabled (bit 5)
     * true. The icon and the two last arguments are passed by no caller with a value the button would
     * show (null / default) and are not used.
     */
    public static void ownTvButton(String text, ActionHandler onClick, ip3 modifier, OwnTVButtonStyle style, Object icon,
            boolean enabled, boolean selected, Object unused7, boolean unused8, ty1 composer, int changed, int defaults) {
        composer.b0(-1148202119);
        final Modifier base = (defaults & 4) != 0 || modifier == null ? MediaConstants.b : modifier;
        final OwnTVButtonStyle drawn = (defaults & 8) != 0 || style == null ? OwnTVButtonStyle.PRIMARY : style;
        final boolean isEnabled = (defaults & 32) != 0 || enabled;
        final boolean isSelected = (defaults & 64) == 0 && selected;
        boolean argumentsChanged = composer.f(text) | composer.h(onClick) | composer.f(base) | composer.f(drawn)
                | composer.f(isEnabled) | composer.f(isSelected);
        if (composer.R(changed & 1, argumentsChanged || (changed & 1) != 0)) {
            Object focusSlot = composer.O();
            if (focusSlot == Composer.Companion.getEmpty()) {
                focusSlot = lz5.l(Boolean.FALSE);
                composer.j0(focusSlot);
            }
            zw3 focused = (zw3) focusSlot;
            e84 colors = (e84) composer.j(f84.a);
            vw6 type = (vw6) composer.j(ww6.a);
            boolean primary = drawn == OwnTVButtonStyle.PRIMARY || isSelected;
            long fill = primary ? colors.m : Color2.c(colors.j, 0.14f);
            if (!isEnabled) {
                fill = Color2.c(fill, 0.4f);
            }
            long textColor = primary ? onFill(fill) : colors.i;
            Modifier buttonModifier = OwnTVButtonParts.buttonModifier(base, focused, fill, colors.i, isEnabled, () -> {
                onClick.invoke();
                return Unit.INSTANCE;
            });
            Function3<BoxScope, Composer, Integer, Unit> content = (scope, boxComposer, boxChanged) -> {
                hl6.b(text, null, isEnabled ? textColor : Color2.c(textColor, 0.5f), 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, type.m, ty1.of(boxComposer), 0, 0, 65530);
                return Unit.INSTANCE;
            };
            BoxKt.Box(buttonModifier, Alignment.Companion.getCenter(), false, content, composer, 0, 0);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                ownTvButton(text, onClick, modifier, style, icon, enabled, selected, unused7, unused8, ty1.of(restartComposer),
                        lh3.e0(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /** White on a dark fill, the window's dark background colour on a light one (packed Compose colours). */
    private static long onFill(long fill) {
        int argb = (int) (fill >>> 32);
        int luma = (299 * ((argb >> 16) & 255) + 587 * ((argb >> 8) & 255) + 114 * (argb & 255)) / 1000;
        return luma > 150 ? 0xFF101418_00000000L : Color2.WHITE;
    }
    // --- end of the app's button

    // --- State helper (AccountResetAction's call): MutableState.setValue of an Int, which R8
    // outlined into this class
    public static void setIntState(zw3 state, int value) {
        state.setValue(Integer.valueOf(value));
    }

    /** The app's own server; update APKs are served from it or one of its subdomains. */
    private static final String UPDATE_HOST = "streamapp.example";

    // --- in-app update ---

    /**
     * Whether an update may be downloaded from this place (the update download passes the URL of
     * the final response, after redirects): an https URL, or a bare host, whose host is the app's
     * server or a subdomain of it. Anything else (another host, plain http, an empty value) is
     * refused.
     */
    public static boolean isValidUpdateUrl(String hostOrUrl) {
        if (hostOrUrl == null) {
            return false;
        }
        String host = hostOrUrl.trim();
        if (host.contains("://")) {
            okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(host);
            if (url == null || !url.isHttps()) {
                return false;
            }
            host = url.host();
        }
        host = host.toLowerCase(Locale.ROOT);
        if (host.endsWith(".")) {
            host = host.substring(0, host.length() - 1);
        }
        return host.equals(UPDATE_HOST) || host.endsWith("." + UPDATE_HOST);
    }

    // --- The player overlay's pieces (PlayerOverlay2): tool buttons, the seek row's
    // labels and bar, the channel counter and the row of found channels. Each is the plainest form
    // its caller shows, drawn with the app's button above and material3 text.

    /**
     * A tool button: its label, with the badge number after it when given; drawn selected while
     * active (the favourite in the accent colour, as the app's selected button is).
     */
    public static void toolButton(tv.own.owntv.ui.components.OwnTVIcon icon, Integer badge, boolean active, long activeColor,
            String label, ActionHandler onClick, ty1 composer, int changed, int defaults) {
        String text = badge != null ? label + " " + badge : label;
        ownTvButton(text, onClick, null, OwnTVButtonStyle.SECONDARY, icon, true, active, null, false, composer, 0, 4);
    }

    /** A tool button that shows its current value (the speed) after its label; selected while active. */
    public static void valueToolButton(String value, boolean active, String label, ActionHandler onClick, ty1 composer,
            int changed) {
        ownTvButton(label + " " + value, onClick, null, OwnTVButtonStyle.SECONDARY, null, true, active, null, false, composer, 0, 4);
    }

    /** The engine button: its title and the engine's name; selected while active. */
    public static void engineButton(String name, boolean active, String title, ActionHandler onClick, ty1 composer,
            int changed) {
        ownTvButton(title + " " + name, onClick, null, OwnTVButtonStyle.SECONDARY, null, true, active, null, false, composer, 0, 4);
    }

    /** The list button (a list glyph); selected when more than one entry is there. */
    public static void listButton(int changed, ActionHandler onClick, ty1 composer, boolean multiple) {
        ownTvButton("\u2630", onClick, null, OwnTVButtonStyle.SECONDARY, null, true, multiple, null, false, composer, 0, 4);
    }

    /** The channel number entered (nothing while none). */
    public static void counterLabel(Integer count, ty1 composer, int changed) {
        composer.startReplaceGroup(-1457317201);
        if (count != null) {
            vw6 type = (vw6) composer.j(ww6.a);
            hl6.b(String.valueOf(count), null, Color2.WHITE, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.g,
                    composer, 0, 0, 65530);
        }
        composer.endReplaceGroup();
    }

    /** A time label of the seek row, in the given style, white over the picture. */
    public static void timeText(String text, em6 style, ty1 composer, int changed) {
        hl6.b(text, null, Color2.WHITE, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, style, composer, 0, 0, 65530);
    }

    /**
     * The seek bar: the track filled to the current position of the current duration; focused,
     * left/right report the new position (ms) to onSeek. The first two values (the snapshot the
     * labels show) are not drawn by the bar.
     */
    public static void seekBar(long positionMs, long durationMs, long currentPositionMs, long currentDurationMs,
            CoroutineResumer onSeek, ty1 composer, int changed) {
        composer.startReplaceGroup(-1457310517);
        Object focusSlot = composer.O();
        if (focusSlot == Composer.Companion.getEmpty()) {
            focusSlot = lz5.l(Boolean.FALSE);
            composer.j0(focusSlot);
        }
        zw3 focused = (zw3) focusSlot;
        e84 colors = (e84) composer.j(f84.a);
        androidx.compose.ui.Modifier bar = PlayerToolParts.seekBarModifier(MediaConstants.b, focused, currentPositionMs,
                currentDurationMs, Color2.c(Color2.WHITE, 0.3f), colors.m, position -> {
                    onSeek.invoke(position);
                    return Unit.INSTANCE;
                });
        Spacers.spacer(composer, bar);
        composer.endReplaceGroup();
    }

    /**
     * The row of entries to pick from (the channels found for the number entered): one button per
     * entry, the selected one drawn selected; a click passes the entry's index to onSelect. The
     * time the overlay passes is not shown.
     */
    public static void playlistRow(int selected, java.util.List playlist, long nowMs, CoroutineResumer onSelect,
            ty1 composer, int changed) {
        composer.startReplaceGroup(-1457303829);
        Object scrollSlot = composer.O();
        if (scrollSlot == Composer.Companion.getEmpty()) {
            scrollSlot = new androidx.compose.foundation.ScrollState(0);
            composer.j0(scrollSlot);
        }
        androidx.compose.ui.Modifier row = PlayerToolParts.scrollingRow(MediaConstants.b,
                (androidx.compose.foundation.ScrollState) scrollSlot);
        final java.util.List items = playlist == null ? java.util.Collections.emptyList() : playlist;
        Function3<androidx.compose.foundation.layout.RowScope, Composer, Integer, Unit> content = (scope, rowComposer, rowChanged) -> {
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                Object item = items.get(i);
                String label = item instanceof CharSequence ? item.toString() : String.valueOf(item);
                ownTvButton(label, new ActionHandler() {
                    @Override
                    public Object invoke() {
                        onSelect.invoke(Integer.valueOf(index));
                        return Unit.INSTANCE;
                    }
                }, null, OwnTVButtonStyle.SECONDARY, null, true, index == selected, null, false, ty1.of(rowComposer), 0, 4);
            }
            return Unit.INSTANCE;
        };
        androidx.compose.foundation.layout.RowKt.Row(row, androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(),
                Alignment.Companion.getCenterVertically(), content, composer, 0, 0);
        composer.endReplaceGroup();
    }
    // --- end of the player overlay's pieces
}

