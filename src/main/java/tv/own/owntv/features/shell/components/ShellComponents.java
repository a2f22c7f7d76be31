package tv.own.owntv.features.shell.components;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

import show.madar.owntv.R;

import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.ui.components.OwnTVButtonStyle;

import unnamed.ActionHandler;
import unnamed.CrashLogs;
import unnamed.ViewActionTask;
import unnamed.lz5;
import unnamed.zw3;
import unnamed.ClassificationTag;
import unnamed.ConsumerAction;
import unnamed.MediaConstants;
import unnamed.OwnTVCommonKt;
import unnamed.dh;
import unnamed.e84;
import unnamed.f84;
import unnamed.g66;
import unnamed.hl6;
import unnamed.jk2;
import unnamed.lh3;
import unnamed.ty1;
import unnamed.u86;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.zg;
import unnamed.zy4;

/** Shared pieces of the shell's screens: the tone of the settings tiles and small state readers. */
public final class ShellComponents {
    /** The tile tone that a settings section gives to the tiles inside it (primary by default). */
    public static final ClassificationTag SettingsLocal = new ClassificationTag(0, (Function0<Object>) () -> TileTone.PRIMARY);

    private ShellComponents() {
    }

    /** The Boolean value of a state. */
    public static boolean readBooleanStateF(g66 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * The About dialog's content (More screen, ABOUT row): the title, the app's name and its version,
     * and an OK button that closes the dialog through {@code onDismiss}.
     */
    public static void AboutDialog(ActionHandler onDismiss, ty1 composer, int changed) {
        composer.b0(-1912405371);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.h(onDismiss) ? 4 : 2;
        }
        if (composer.R(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.getLocalContext());
            Object slot = composer.O();
            if (slot == Composer.Companion.getEmpty()) {
                slot = aboutLines(context);
                composer.j0(slot);
            }
            List<?> lines = (List<?>) slot;
            dialogColumn(u86.j(R.string.settings_about, composer), lines, onDismiss, composer);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                AboutDialog(onDismiss, ty1.of(restartComposer), lh3.e0(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The playback error log dialog's content (More screen, ERROR_LOG row): the entries kept in the
     * app's {@code playback_errors.json} (the file the log's clear action deletes), one line each,
     * or the row's description while there are none; an OK button closes it through
     * {@code onDismiss}.
     */
    public static void showPlaybackErrorDialog(ActionHandler onDismiss, ty1 composer, int changed) {
        composer.b0(-1299417830);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.h(onDismiss) ? 4 : 2;
        }
        if (composer.R(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.getLocalContext());
            // The three states that the first commit's clear action (ViewActionTask 22) takes: two that it resets (null,
            // false; no file shows what else reads them) and the round counter that it counts up, under which the log is
            // read again.
            zw3 reset = (zw3) SetupComponents.remember(composer, () -> lz5.l(null));
            zw3 flag = (zw3) SetupComponents.remember(composer, () -> lz5.l(null));
            zw3 round = (zw3) SetupComponents.remember(composer, () -> lz5.l(0));
            composer.startReplaceGroup(7100 + ((Number) round.getValue()).intValue());
            Object slot = composer.O();
            if (slot == Composer.Companion.getEmpty()) {
                slot = playbackErrorLines(context);
                composer.j0(slot);
            }
            // The crash log that the start's UncaughtExceptionReporter wrote, down to its exception's line (a guess: no
            // file shows where the first commit shows it).
            List<String> crash = (List<String>) SetupComponents.remember(composer, () -> crashLogLines(context));
            composer.endReplaceGroup();
            List<Object> lines = new ArrayList<>((List<?>) slot);
            if (lines.isEmpty()) {
                lines.add(u86.j(R.string.settings_playback_error_description, composer));
            }
            lines.addAll(crash);
            // Its Clear clears the log (the first commit's ViewActionTask 22; its label a guess: no string names it).
            dialogColumn(u86.j(R.string.settings_playback_error_log, composer), lines, onDismiss,
                    u86.j(R.string.common_delete, composer), new ViewActionTask(context, reset, flag, round, 22), composer);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                showPlaybackErrorDialog(onDismiss, ty1.of(restartComposer), lh3.e0(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** The crash log's lines (CrashLogs) down to the first line of its stack trace; none without a crash log. */
    static List<String> crashLogLines(Context context) {
        List<String> lines = new ArrayList<>();
        File file = CrashLogs.file(context);
        if (file.isFile()) {
            for (String line : FilesKt.readLines(file, Charsets.UTF_8)) {
                if (line.startsWith("\tat ")) {
                    break;
                }
                lines.add(line);
            }
        }
        return lines;
    }

    /** Title, lines of text and an OK button, in a padded column. */
    private static void dialogColumn(String title, List<?> lines, ActionHandler onDismiss, ty1 composer) {
        dialogColumn(title, lines, onDismiss, null, null, composer);
    }

    /** Title, lines of text, a button labelled {@code extraLabel} running {@code extra} (none when null) and an OK button. */
    private static void dialogColumn(String title, List<?> lines, ActionHandler onDismiss, String extraLabel, ActionHandler extra,
            ty1 composer) {
        e84 colors = (e84) composer.j(f84.a);
        vw6 type = (vw6) composer.j(ww6.a);
        Function3<ColumnScope, Composer, Integer, Unit> content = (scope, columnComposer, columnChanged) -> {
            ty1 c = ty1.of(columnComposer);
            hl6.b(title, null, colors.i, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.e, c, 0, 0, 65530);
            for (Object line : lines) {
                hl6.b(String.valueOf(line), null, colors.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        type.k, c, 0, 0, 65530);
            }
            if (extra != null) {
                OwnTVCommonKt.ownTvButton(extraLabel, extra, null, OwnTVButtonStyle.SECONDARY, null, true, false, null, false, c, 0, 4);
            }
            OwnTVCommonKt.ownTvButton(u86.j(R.string.common_ok, c), onDismiss, MediaConstants.b,
                    OwnTVButtonStyle.PRIMARY, null, false, false, null, true, c, 100663296, 176);
            return Unit.INSTANCE;
        };
        ColumnKt.Column(jk2.R(Modifier.Companion, 24.0f), new dh(12.0f, new zg(0)),
                Alignment.Companion.getStart(), content, composer, 0, 0);
    }

    /** The app's name and, where the package manager knows it, its version. */
    static List<String> aboutLines(Context context) {
        List<String> lines = new ArrayList<>();
        lines.add(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                lines.add(info.versionName);
            }
        } catch (Exception ignored) {
            // no version known
        }
        return lines;
    }

    /**
     * The playback error log's entries, one line per element of the JSON array in
     * {@code playback_errors.json}, newest first (the dialog has room for the first few only): an
     * object's fields as "name: value" pairs, anything else as is. An absent or unreadable file
     * gives no lines.
     */
    static List<String> playbackErrorLines(Context context) {
        List<String> lines = new ArrayList<>();
        File file = new File(context.getFilesDir(), "playback_errors.json");
        if (!file.isFile()) {
            return lines;
        }
        try {
            JSONArray entries = new JSONArray(FilesKt.readText(file, Charsets.UTF_8));
            for (int i = 0; i < entries.length(); i++) {
                Object entry = entries.get(i);
                if (entry instanceof JSONObject) {
                    JSONObject object = (JSONObject) entry;
                    StringBuilder line = new StringBuilder();
                    for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                        String key = keys.next();
                        if (line.length() > 0) {
                            line.append("  \u00b7  ");
                        }
                        line.append(key).append(": ").append(object.opt(key));
                    }
                    lines.add(line.toString());
                } else {
                    lines.add(String.valueOf(entry));
                }
            }
        } catch (Exception ignored) {
            // unreadable log: shown as empty
        }
        java.util.Collections.reverse(lines);
        return lines;
    }

    // --- composables whose bodies no file shows (plainest form their callers show) ---

    /** A status line (ActionLambda): the text, in the accent colour while {@code active}. */
    public static void showStatusText(String text, boolean active, ty1 composer, int changed) {
        composer.b0(-1032466143);
        if (composer.R(changed & 1, true)) {
            e84 colors = (e84) composer.j(f84.a);
            vw6 type = (vw6) composer.j(ww6.a);
            hl6.b(text, null, active ? colors.m : colors.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.k,
                    composer, 0, 0, 65530);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                showStatusText(text, active, ty1.of(restartComposer), lh3.e0(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** A title over a description (ConsumerAction): the two texts, the description muted. */
    public static void titleDescription(String title, String description, ty1 composer, int changed) {
        composer.b0(-1950617329);
        if (composer.R(changed & 1, true)) {
            e84 colors = (e84) composer.j(f84.a);
            vw6 type = (vw6) composer.j(ww6.a);
            hl6.b(title, null, colors.i, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.h, composer, 0, 0, 65530);
            hl6.b(description, null, colors.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, type.l, composer, 0, 0,
                    65530);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d(new ConsumerAction(title, changed, description, 1));
        }
    }

    /**
     * A card of the shell (ShellIconRow): the icon's place, the title, the subtitle and the item
     * count, marked while selected or while {@code active}; clicking runs {@code onClick}.
     */
    public static void iconCard(String title, String subtitle, tv.own.owntv.ui.components.OwnTVIcon icon, int itemCount,
            boolean active, boolean selected, ActionHandler onClick, unnamed.ip3 modifier, ty1 composer, int changed) {
        tv.own.owntv.features.settings.SettingsRowsKt.settingsRow(icon, title, subtitle, String.valueOf(itemCount),
                active || selected, false, null, false, null, null, null, modifier, onClick, composer, changed & 1, 0, 0);
    }
    /**
     * A shell tab's focus background (ShellTabContent): the modifier with a tint of the accent
     * colour in {@code shape} while {@code focused}, else the modifier as it is.
     */
    public static unnamed.ip3 withOptionalBackground(unnamed.ip3 modifier, Boolean focused, unnamed.i45 shape, ty1 composer) {
        if (!Boolean.TRUE.equals(focused)) {
            return modifier;
        }
        e84 colors = (e84) composer.j(f84.a);
        return unnamed.xh3.j(modifier, unnamed.Color2.c(colors.m, 0.22f), shape);
    }

    /** A shell tab's icon (ShellTabContent): the icon's place, in the accent colour while active. */
    public static void drawTileIcon(tv.own.owntv.ui.components.OwnTVIcon icon, boolean active, float size, ty1 composer,
            int changed) {
        e84 colors = (e84) composer.j(f84.a);
        androidx.compose.foundation.layout.BoxKt.Box(tv.own.owntv.features.settings.SettingsRowParts.iconBox(
                Modifier.Companion, size > 0f ? size : 22.0f, active ? colors.m : colors.j), composer, 0);
    }

    /** A shell tab's badge text (ShellTabContent): the text at {@code fontSize} in {@code color}. */
    public static void badgeText(String text, long fontSize, long color, long letterSpacing, Object style, ty1 composer,
            int changed, int defaults) {
        hl6.b(text, null, color, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFF2);
    }
    // --- end of those composables
}
