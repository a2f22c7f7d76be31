package tv.own.owntv.features.settings;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import tv.own.owntv.ui.components.OwnTVIcon;

import unnamed.ActionHandler;
import unnamed.Color2;
import unnamed.CoroutineResumer;
import unnamed.MediaConstants;
import unnamed.dh;
import unnamed.e84;
import unnamed.em6;
import unnamed.f84;
import unnamed.hl6;
import unnamed.ip3;
import unnamed.jk2;
import unnamed.lh3;
import unnamed.lz5;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.ty1;
import unnamed.zg;
import unnamed.zw3;
import unnamed.zy4;

/**
 * The settings screens' shared rows: a clickable row (icon, title, optional description, optional
 * value, optional chevron) and a group title, written the way the Compose compiler writes a
 * composable (restart group, changed flags, restart lambda); plus the colour picker's hex helpers.
 */
public final class SettingsRowsKt {
    /**
     * The file's top-level list. Its one reader (MiniPlayerCoroutine) reads it only to have this
     * class initialised before it opens the mini player; no file shows its content, so it is empty.
     */
    public static final java.util.List<Object> rows = java.util.Collections.emptyList();

    private SettingsRowsKt() {
    }

    /** Same row under the name HomeTrendingRowItem calls. */
    public static void SettingRow(OwnTVIcon icon, String title, String description, String value, boolean valueActive,
            boolean showChevron, Object unused6, boolean unused7, Object unused8, Object unused9, Object unused10,
            ip3 modifier, ActionHandler onClick, ty1 composer, int changed, int changed1, int defaults) {
        settingsRow(icon, title, description, value, valueActive, showChevron, unused6, unused7, unused8, unused9,
                unused10, modifier, onClick, composer, changed, changed1, defaults);
    }

    /**
     * One settings row. {@code description} (a second, muted line) and {@code value} (trailing text,
     * e.g. a count or "On") may be null; {@code valueActive} draws the value in the accent colour
     * (a toggle that is on); {@code showChevron} marks a row that opens a page. The four arguments that
     * no caller passes (always null / false with their default bit set) are kept in their places and
     * not used. {@code changed}, {@code changed1} and {@code defaults} are the compiler's flag words:
     * the row compares its arguments itself, so only bit 0 of {@code changed} (forced recomposition)
     * is read.
     */
    public static void settingsRow(OwnTVIcon icon, String title, String description, String value, boolean valueActive,
            boolean showChevron, Object unused6, boolean unused7, Object unused8, Object unused9, Object unused10,
            ip3 modifier, ActionHandler onClick, ty1 composer, int changed, int changed1, int defaults) {
        composer.b0(-1406712853);
        final ip3 rowModifier = modifier == null ? MediaConstants.b : modifier;
        boolean argumentsChanged = composer.f(icon) | composer.f(title) | composer.f(description) | composer.f(value)
                | composer.f(valueActive) | composer.f(showChevron) | composer.f(rowModifier) | composer.h(onClick);
        if (composer.R(changed & 1, argumentsChanged || (changed & 1) != 0)) {
            Object focusSlot = composer.O();
            if (focusSlot == Composer.Companion.getEmpty()) {
                focusSlot = lz5.l(Boolean.FALSE);
                composer.j0(focusSlot);
            }
            final zw3 focused = (zw3) focusSlot;
            final e84 colors = (e84) composer.j(f84.a);
            final vw6 type = (vw6) composer.j(ww6.a);
            Modifier surface = SettingsRowParts.rowModifier(rowModifier, focused, Color2.c(colors.g, 0.6f),
                    Color2.c(colors.m, 0.22f), () -> {
                        onClick.invoke();
                        return Unit.INSTANCE;
                    });
            Modifier padded = jk2.S(surface, 18.0f, 12.0f);
            Function3<RowScope, Composer, Integer, Unit> content = (scope, rowComposer, rowChanged) -> {
                ty1 c = ty1.of(rowComposer);
                if (icon != null) {
                    c.a0(-1406712001);
                    androidx.compose.foundation.layout.BoxKt.Box(
                            SettingsRowParts.iconBox(Modifier.Companion, 22.0f, Color2.c(colors.m, 0.85f)), c, 0);
                    c.p(false);
                } else {
                    c.a0(-1406712002);
                    c.p(false);
                }
                Modifier textColumn = scope.weight(Modifier.Companion, 1.0f, true);
                Function3<ColumnScope, Composer, Integer, Unit> texts = (columnScope, columnComposer, columnChanged) -> {
                    ty1 cc = ty1.of(columnComposer);
                    hl6.b(title, null, colors.i, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.h, cc, 0, 0, 65530);
                    if (description != null) {
                        cc.a0(-1406712003);
                        hl6.b(description, null, colors.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.l, cc, 0, 0, 65530);
                        cc.p(false);
                    } else {
                        cc.a0(-1406712004);
                        cc.p(false);
                    }
                    return Unit.INSTANCE;
                };
                ColumnKt.Column(textColumn, new dh(2.0f, new zg(0)),
                        Alignment.Companion.getStart(), texts, c, 0, 0);
                if (value != null) {
                    c.a0(-1406712005);
                    hl6.b(value, null, valueActive ? colors.m : colors.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.k, c, 0, 0, 65530);
                    c.p(false);
                } else {
                    c.a0(-1406712006);
                    c.p(false);
                }
                if (showChevron) {
                    c.a0(-1406712007);
                    hl6.b("\u203a", null, colors.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.g, c, 0, 0, 65530);
                    c.p(false);
                } else {
                    c.a0(-1406712008);
                    c.p(false);
                }
                return Unit.INSTANCE;
            };
            RowKt.Row(padded, new dh(14.0f, new zg(0)),
                    Alignment.Companion.getCenterVertically(), content, composer, 0, 0);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((kotlin.jvm.functions.Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                settingsRow(icon, title, description, value, valueActive, showChevron, unused6, unused7, unused8, unused9,
                        unused10, modifier, onClick, ty1.of(restartComposer), lh3.e0(changed | 1), lh3.e0(changed1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A group title above a block of rows: the label in the accent colour, small type. The caller has
     * already put the spacer above it (r64.i) and passes the resolved text.
     */
    public static void settingsGroupTitle(int changed, ty1 composer, String title) {
        composer.b0(1772204035);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.f(title) ? 4 : 2;
        }
        if (composer.R(dirty & 1, (dirty & 3) != 2)) {
            e84 colors = (e84) composer.j(f84.a);
            em6 style = ((vw6) composer.j(ww6.a)).m;
            hl6.b(title, jk2.V(MediaConstants.b, 6.0f, 0.0f, 0.0f, 4.0f, 10), colors.m, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, style, composer, 0, 0, 65528);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((kotlin.jvm.functions.Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                settingsGroupTitle(lh3.e0(changed | 1), ty1.of(restartComposer), title);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The colour picker took a colour (a preset or a typed hex that parsed): the hex field shows it
     * without its '#', the error mark goes, and the picker's owner gets the "#RRGGBB" string.
     */
    public static void applyHexColor(CoroutineResumer onColor, zw3 hexText, zw3 hexError, String hex) {
        String normalized = hex.startsWith("#") ? hex : "#".concat(hex);
        hexText.setValue(StringsKt.removePrefix(normalized, "#"));
        hexError.setValue(Boolean.FALSE);
        onColor.invoke(normalized);
    }

    /** The same step under the name the HSV picker's hex field calls. */
    public static void commitHexColor(CoroutineResumer onColor, zw3 hexText, zw3 hexError, String hex) {
        applyHexColor(onColor, hexText, hexError, hex);
    }
    // --- the rows whose bodies no file shows (plainest form their callers show) ---

    /**
     * A settings row of a number (the form SettingsScreenLambda restarts): the title and the value,
     * clicking runs {@code onClick}. Which roles the other ints, the draw spec, the parser and the
     * long-click action play is shown by no file; they are kept and not used.
     */
    public static void settingsRow(String title, int weight, int value, int padding, int spacing, unnamed.DrawFunction spec,
            CoroutineResumer parser, ActionHandler onClick, ActionHandler onLongClick, ty1 composer, int changed) {
        settingsRow(null, title, null, String.valueOf(value), false, false, null, false, null, null, null, null, onClick,
                composer, changed & 1, 0, 0);
    }

    /**
     * An option row (SpacerHelpers.optionRow, OptionRowContent): the text, a check mark while
     * {@code checked}, clicking runs {@code onClick}; {@code focusRequester} is attached to the row.
     */
    public static void optionRow(String text, boolean checked, ActionHandler onClick, unnamed.as1 focusRequester, ty1 composer,
            int changed) {
        ip3 modifier = focusRequester == null ? MediaConstants.b
                : ip3.of(androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(Modifier.Companion,
                        focusRequester.requester));
        settingsRow(null, text, null, checked ? "\u2713" : null, checked, false, null, false, null, null, null, modifier,
                onClick, composer, changed & 1, 0, 0);
    }

    /**
     * The subtitle style settings (SubtitleContentLambda): the style's values (size, background
     * transparency, font, position, colour) one row each, and a Reset row wired to {@code reset}.
     * Which of the seven change callbacks belongs to which value is shown by no file, so they are
     * kept and not wired.
     */
    public static void subtitleStyleSettings(boolean enabled, float textScale, float backgroundTransparency,
            tv.own.owntv.core.theme.AppFontFamily fontFamily, String fontName,
            tv.own.owntv.core.settings.SubtitleStyle.Position position, int textColor, CoroutineResumer onChange1,
            CoroutineResumer onChange2, CoroutineResumer onChange3, CoroutineResumer onChange4, CoroutineResumer onChange5,
            CoroutineResumer onChange6, CoroutineResumer onChange7, ActionHandler reset, ty1 composer, int changed) {
        composer.b0(-1139230061);
        if (composer.R(changed & 1, true)) {
            e84 colors = (e84) composer.j(f84.a);
            vw6 type = (vw6) composer.j(ww6.a);
            String[] lines = {
                    Math.round(textScale * 100) + "%",
                    Math.round(backgroundTransparency * 100) + "%",
                    fontName != null ? fontName : (fontFamily != null ? fontFamily.name() : ""),
                    position != null ? position.name() : "",
                    String.format(java.util.Locale.ROOT, "#%08X", textColor),
            };
            for (String line : lines) {
                hl6.b(line, null, enabled ? colors.i : colors.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.k,
                        composer, 0, 0, 65530);
            }
            Object context = composer.j(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
            settingsRow(null, ((android.content.Context) context).getString(show.madar.owntv.R.string.common_reset), null,
                    null, false, false, null, false, null, null, null, null, reset, composer, 0, 0, 0);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((kotlin.jvm.functions.Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                subtitleStyleSettings(enabled, textScale, backgroundTransparency, fontFamily, fontName, position, textColor,
                        onChange1, onChange2, onChange3, onChange4, onChange5, onChange6, onChange7, reset,
                        ty1.of(restartComposer), lh3.e0(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
    // --- end of those rows
}
