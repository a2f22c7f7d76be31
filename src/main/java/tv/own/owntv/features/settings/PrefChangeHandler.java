/*
 * Maps a dialog choice to a repository update. For steps 0 to 11, a(it) casts it to a String and
 * then turns it into a boolean, an int or an EnginePreference, or keeps it as text. It builds a
 * task from that value and passes the task, together with the repository's ViewModel scope, to
 * db7.L. Each of these steps then sets dialogState to a closed value: ChNavDialog.NONE for steps 0
 * and 1, and Dialog.NONE for steps 2 to 11. The constructor that ran decides what target holds,
 * and every branch returns Unit.INSTANCE.
 */
package tv.own.owntv.features.settings;

import tv.own.owntv.core.player.EnginePreference;

import unnamed.BooleanActionBlock;
import unnamed.EnumSettingTask;
import unnamed.RepoActionTask;
import unnamed.StreamActionBlock;
import unnamed.StreamRepository;
import unnamed.StringFieldTask;
import unnamed.StringSettingTask;
import unnamed.db7;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import unnamed.CoroutineResumer;
import unnamed.zw3;

/**
 * Choice callbacks of the settings dialogs: the chosen value is saved to the
 * setting that [step] picks and the dialog closes. Step 12 instead opens a
 * subtitle style sub-dialog.
 */
public final class PrefChangeHandler implements CoroutineResumer {

    /**
     * Values 0 to 11 pick a repository save. Any other value, including the 12 set by the
     * two-argument constructor, takes the default branch.
     */
    public final int step;
    /**
     * Holds a StreamRepository for steps 0 to 11 and a zw3 for the default branch. If step and
     * constructor do not match, the cast in a throws ClassCastException.
     */
    public final Object target;
    public final zw3 dialogState;

    /**
     * Fixing step at 12 sends every call to the default branch, which reads target as the second
     * state holder.
     */
    public PrefChangeHandler(zw3 dialogState, zw3 target) {
        this.step = 12;
        this.dialogState = dialogState;
        this.target = target;
    }
    /**
     * step must be 0 to 11 here, because any other value makes the default branch cast the
     * repository to zw3.
     */
    public PrefChangeHandler(StreamRepository repo, zw3 dialogState, int step) {
        this.step = step;
        this.target = repo;
        this.dialogState = dialogState;
    }

    @Override
    public final Object a(Object it) { switch (step) {
        // RepoActionTask(4) is launched only when the text parses as true; Boolean.parseBoolean
        // ignores case and gives false for null or any other text. The dialog closes either way.
        case 0: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { if (Boolean.parseBoolean(v)) db7.L(ViewModelKt.getViewModelScope(repo), null, null, new RepoActionTask(4, null, repo), 3); dialogState.setValue(ChNavDialog.NONE); return Unit.INSTANCE; } }
        // Step 1 saves the parsed flag whether it is true or false: for example, "TRUE" gives true
        // and "yes" gives false.
        case 1: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { boolean b = Boolean.parseBoolean(v); db7.L(ViewModelKt.getViewModelScope(repo), null, null, new BooleanActionBlock(repo, b, null, 4), 3); dialogState.setValue(ChNavDialog.NONE); return Unit.INSTANCE; } }
        // Steps 2 to 5 pass the text unchanged and differ only in the task class and the trailing
        // number handed to it.
        case 2: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { db7.L(ViewModelKt.getViewModelScope(repo), null, null, new StringSettingTask(repo, v, null, 2), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        case 3: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { db7.L(ViewModelKt.getViewModelScope(repo), null, null, new StringFieldTask(repo, v, null, 1), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        case 4: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { db7.L(ViewModelKt.getViewModelScope(repo), null, null, new StringSettingTask(repo, v, null, 9), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        case 5: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { db7.L(ViewModelKt.getViewModelScope(repo), null, null, new StringSettingTask(repo, v, null, 8), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        // When StringsKt.toIntOrNull gives null for v, this step and step 7 save 0.
        case 6: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { Integer parsed = StringsKt.toIntOrNull(v); int i = parsed != null ? parsed : 0; db7.L(ViewModelKt.getViewModelScope(repo), null, null, new StreamActionBlock(repo, i, null, 10), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        case 7: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { Integer parsed = StringsKt.toIntOrNull(v); int i = parsed != null ? parsed : 0; db7.L(ViewModelKt.getViewModelScope(repo), null, null, new StreamActionBlock(repo, i, null, 12), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        // EnginePreference.valueOf needs an exact constant name such as "EXO_FIRST". Other text
        // throws IllegalArgumentException, and null throws NullPointerException, before either the
        // save or the dialog close.
        case 8: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { EnginePreference e = EnginePreference.valueOf(v); db7.L(ViewModelKt.getViewModelScope(repo), null, null, new EnumSettingTask(repo, e, null, 0), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        // Step 9 falls back to 10 and step 10 falls back to 30 when StringsKt.toIntOrNull gives null.
        case 9: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { Integer parsed = StringsKt.toIntOrNull(v); int i = parsed != null ? parsed : 10; db7.L(ViewModelKt.getViewModelScope(repo), null, null, new StreamActionBlock(repo, i, null, 14), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        case 10: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { Integer parsed = StringsKt.toIntOrNull(v); int i = parsed != null ? parsed : 30; db7.L(ViewModelKt.getViewModelScope(repo), null, null, new StreamActionBlock(repo, i, null, 11), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        // Same as step 8, except that EnumSettingTask receives 1 instead of 0.
        case 11: { StreamRepository repo = (StreamRepository) target; String v = (String) it; { EnginePreference e = EnginePreference.valueOf(v); db7.L(ViewModelKt.getViewModelScope(repo), null, null, new EnumSettingTask(repo, e, null, 1), 3); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; } }
        // it is cast to SubDialog, and that one value is written to both dialogState and the state
        // held in target; no repository is touched.
        default: { zw3 subDialogState = (zw3) target; SubDialog s = (SubDialog) it; { dialogState.setValue(s); subDialogState.setValue(s); return Unit.INSTANCE; } }
    } }
}
