/*
 * Draws the backup tab from two independent flows that share only the wizard model. Export keeps
 * its own remembered result holder, filled asynchronously by the callback passed to
 * SettingsTabsSupport.export. Restore keeps no result of its own: each recomposition reads the
 * wizard's sync state and picks the prompt branch or the path branch from it. Each holder is
 * created once per composition slot by SetupComponents.remember, so values survive redraws.
 */
package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.util.EnumSet;
import java.util.Set;

import kotlin.Unit;

import tv.own.owntv.core.backup.BackupManager;
import tv.own.owntv.features.settings.BackupError;
import tv.own.owntv.features.settings.DoneKind;
import tv.own.owntv.features.setup.ImportSelectionAction;
import tv.own.owntv.features.setup.SetupComponents;

import unnamed.BackupErrorState;
import unnamed.InvalidBackup;
import unnamed.PasswordPrompt;
import unnamed.SetupFlowSupport;
import unnamed.SetupViewModel;
import unnamed.SyncStarted;
import unnamed.SyncSuccessState;
import unnamed.e84;
import unnamed.f84;
import unnamed.lz5;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.zw3;

/**
 * The settings' BACKUP tab. Export: an optional password and the sections of BackupManager.Section (all at
 * first), written by BackupExporter to the app's backup folder; the file's path shows (DoneKind.EXPORTED), or
 * that the export failed (BackupErrorState, BackupError.EXPORT). Restore, as the wizard's restore step does: a
 * backup file's path, restored through ImportSelectionAction on the tabs' wizard model (its SyncManager); a
 * backup that asks its password shows the password prompt ("Wrong backup password" after a refused one), then
 * the restored count (DoneKind.RESTORED), or that the file is no backup (BackupError.READ) or the restore
 * failed (BackupError.IMPORT).
 */
public final class BackupTab {
    private BackupTab() {
    }

    @SuppressWarnings("unchecked")
    public static void tab(ComponentActivity activity, ty1 c) {
        e84 colors = (e84) c.j(f84.a);
        vw6 type = (vw6) c.j(ww6.a);
        SetupViewModel wizard = SettingsTabsSupport.wizard(activity);
        zw3 password = (zw3) SetupComponents.remember(c, () -> lz5.l(""));
        zw3 sections = (zw3) SetupComponents.remember(c, () -> lz5.l(EnumSet.allOf(BackupManager.Section.class)));
        zw3 exported = (zw3) SetupComponents.remember(c, () -> lz5.l(null));
        zw3 path = (zw3) SetupComponents.remember(c, () -> lz5.l(""));
        zw3 restorePassword = (zw3) SetupComponents.remember(c, () -> lz5.l(""));
        // Passed into ImportSelectionAction below; nothing else in this tab reads or writes it.
        zw3 step = (zw3) SetupComponents.remember(c, () -> lz5.l(null));

        ShellScreen.field(c, colors, type, "Backup password", password, false);
        // Snapshot of this composition's selection; the toggle and Export lambdas both close over
        // it, so they act on the set as it was last drawn.
        Set<BackupManager.Section> chosen = (Set<BackupManager.Section>) sections.getValue();
        for (BackupManager.Section section : BackupManager.Section.values()) {
            // Keyed by the section itself, so each button keeps its composition slot even if the
            // enum order changes.
            c.startMovableGroup(5200, section);
            ShellScreen.button(c, section.name(), chosen.contains(section), () -> {
                // A fresh EnumSet is built instead of mutating the held one, so the holder
                // receives a new value. Example: chosen {A, B}, tapping B removes it giving {A};
                // tapping B again fails the remove, so it is added back, giving {A, B}. Every
                // section can be toggled off, leaving an empty set.
                EnumSet<BackupManager.Section> next = EnumSet.noneOf(BackupManager.Section.class);
                next.addAll(chosen);
                if (!next.remove(section)) {
                    next.add(section);
                }
                sections.setValue(next);
                return Unit.INSTANCE;
            });
            c.endMovableGroup();
        }
        ShellScreen.button(c, "Export", false, () -> {
            // Clears the last outcome first, so an earlier path or error is not shown while this
            // export runs.
            exported.setValue(null);
            SettingsTabsSupport.export(wizard, activity, (String) password.getValue(), chosen, SetupComponents.resume(done -> {
                exported.setValue(done);
                return Unit.INSTANCE;
            }));
            return Unit.INSTANCE;
        });
        Object outcome = exported.getValue();
        c.startReplaceGroup(5201);
        // A successful export arrives as a Pair whose first is DoneKind.EXPORTED and second the
        // written File; null or any other value shows nothing.
        if (outcome instanceof kotlin.Pair && ((kotlin.Pair<?, ?>) outcome).getFirst() == DoneKind.EXPORTED) {
            ShellScreen.text(c, "Exported to " + ((File) ((kotlin.Pair<?, ?>) outcome).getSecond()).getPath(), colors.i, type.k);
        } else if (outcome instanceof BackupErrorState) {
            ShellScreen.text(c, describe(((BackupErrorState) outcome).kind), colors.i, type.k);
        }
        c.endReplaceGroup();

        Object current = SettingsPage.value(c, wizard.sync.getState());
        // Different group keys for the two branches, so switching between prompt and path input
        // replaces the whole subtree rather than reusing slots.
        c.startReplaceGroup(current instanceof PasswordPrompt ? 5202 : 5203);
        if (current instanceof PasswordPrompt) {
            PasswordPrompt prompt = (PasswordPrompt) current;
            if (prompt.wrongPassword) {
                ShellScreen.text(c, "Wrong backup password", colors.i, type.k);
            }
            ShellScreen.field(c, colors, type, "Password of the backup", restorePassword, false);
            ShellScreen.button(c, "Restore", false, () -> {
                // The callback ignores its result; the outcome reaches this screen only through
                // the sync state read above.
                SetupFlowSupport.restore(wizard, prompt.file, (String) restorePassword.getValue(), SetupComponents.resume(id -> Unit.INSTANCE));
                return Unit.INSTANCE;
            });
        } else {
            if (current instanceof SyncSuccessState) {
                // DoneKind.RESTORED: what the backup brought back.
                ShellScreen.text(c, "Restored " + ((SyncSuccessState) current).restoredCount, colors.i, type.k);
            } else if (current instanceof SyncStarted) {
                // Only an InvalidBackup reason maps to READ; every other reason is shown as an
                // IMPORT failure.
                ShellScreen.text(c, describe(((SyncStarted) current).reason == InvalidBackup.INSTANCE ? BackupError.READ
                        : BackupError.IMPORT), colors.i, type.k);
            }
            ShellScreen.field(c, colors, type, "Backup file", path, false);
            ShellScreen.button(c, "Restore", false, () -> {
                // Surrounding spaces are dropped, and a blank entry starts no restore.
                String typed = ((String) path.getValue()).trim();
                if (!typed.isEmpty()) {
                    // Emptied before each new restore, so a password prompt for this file starts
                    // with an empty field.
                    restorePassword.setValue("");
                    new ImportSelectionAction(wizard, SetupComponents.resume(ok -> Unit.INSTANCE), step).invoke(new File(typed));
                }
                return Unit.INSTANCE;
            });
        }
        c.endReplaceGroup();
    }

    /** What a failed backup step says. */
    private static String describe(BackupError kind) {
        switch (kind) {
            case EXPORT:
                return "Export failed";
            case READ:
                return "This file is no backup";
            case IMPORT:
            // IMPORT and any kind not listed above share this message.
            default:
                return "Restore failed";
        }
    }
}
