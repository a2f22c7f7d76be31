/*
 * Suspend lambda with eleven branches, one for each player setting, that stores a newly emitted
 * value into a PlayerViewModel. o gets a fresh instance of the same branch from t, which puts the
 * incoming value into pendingValue, and then starts it through v with Unit. v calls
 * ResultKt.throwOnFailure before it writes any field, so a failed resume changes nothing. Branches
 * 0, 1, 7 and 9 only store the value; branches 2 to 6, 8 and 10 also dispatch an update or
 * command, but only while settings.active is true.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Set;

import tv.own.owntv.core.player.EnginePreference;
import tv.own.owntv.core.player.SurroundMode;
import tv.own.owntv.core.settings.SubtitleStyle;
import tv.own.owntv.core.theme.AppFontFamily;
import tv.own.owntv.player.ZoomMode;

public final class SettingsSaveContinuation extends ud6 implements SuspendFunction2 {
    /**
     * The value captured by t for one run. Its type depends on branch: a Set, AppFontFamily,
     * String, SubtitleStyle.Position, SurroundMode, EnginePreference or Integer.
     */
    public Object pendingValue;
    /**
     * Picks the setting this instance handles, 0 through 10. Any number no case matches is treated
     * as 10, and t builds every such copy with 10.
     */
    public final int branch;
    public final PlayerViewModel settings;

    public SettingsSaveContinuation(int branch, PlayerViewModel settings, Continuation completion) {
        super(2, completion);
        this.branch = branch;
        this.settings = settings;
    }

    /**
     * Each call runs on its own copy made by t, so pendingValue belongs to that call. The cast in
     * each case makes a value of the wrong type fail with a ClassCastException before anything is
     * stored.
     */
    @Override
    public final Object o(Object obj, Object arg1) {
        switch (this.branch) {
            case 0:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (Set) obj)).v(Unit.INSTANCE);
            case 1:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (Set) obj)).v(Unit.INSTANCE);
            case 2:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (AppFontFamily) obj)).v(Unit.INSTANCE);
            case 3:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (String) obj)).v(Unit.INSTANCE);
            case 4:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (SubtitleStyle.Position) obj)).v(Unit.INSTANCE);
            case 5:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (String) obj)).v(Unit.INSTANCE);
            case 6:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (String) obj)).v(Unit.INSTANCE);
            case 7:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (String) obj)).v(Unit.INSTANCE);
            case 8:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (SurroundMode) obj)).v(Unit.INSTANCE);
            case 9:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (EnginePreference) obj)).v(Unit.INSTANCE);
            default:
                return ((SettingsSaveContinuation) t((Continuation) arg1, (Integer) obj)).v(Unit.INSTANCE);
        }
    }

    /**
     * Always returns a new instance with the same settings and the caller's completion, never
     * this, so repeated calls each hold their own value.
     */
    @Override
    public final Continuation t(Continuation completion, Object value) {
        switch (this.branch) {
            case 0:
                SettingsSaveContinuation settingsSaveContinuation = new SettingsSaveContinuation(0, this.settings, completion);
                settingsSaveContinuation.pendingValue = value;
                return settingsSaveContinuation;
            case 1:
                SettingsSaveContinuation settingsSaveContinuation2 = new SettingsSaveContinuation(1, this.settings, completion);
                settingsSaveContinuation2.pendingValue = value;
                return settingsSaveContinuation2;
            case 2:
                SettingsSaveContinuation settingsSaveContinuation3 = new SettingsSaveContinuation(2, this.settings, completion);
                settingsSaveContinuation3.pendingValue = value;
                return settingsSaveContinuation3;
            case 3:
                SettingsSaveContinuation settingsSaveContinuation4 = new SettingsSaveContinuation(3, this.settings, completion);
                settingsSaveContinuation4.pendingValue = value;
                return settingsSaveContinuation4;
            case 4:
                SettingsSaveContinuation settingsSaveContinuation5 = new SettingsSaveContinuation(4, this.settings, completion);
                settingsSaveContinuation5.pendingValue = value;
                return settingsSaveContinuation5;
            case 5:
                SettingsSaveContinuation settingsSaveContinuation6 = new SettingsSaveContinuation(5, this.settings, completion);
                settingsSaveContinuation6.pendingValue = value;
                return settingsSaveContinuation6;
            case 6:
                SettingsSaveContinuation settingsSaveContinuation7 = new SettingsSaveContinuation(6, this.settings, completion);
                settingsSaveContinuation7.pendingValue = value;
                return settingsSaveContinuation7;
            case 7:
                SettingsSaveContinuation settingsSaveContinuation8 = new SettingsSaveContinuation(7, this.settings, completion);
                settingsSaveContinuation8.pendingValue = value;
                return settingsSaveContinuation8;
            case 8:
                SettingsSaveContinuation settingsSaveContinuation9 = new SettingsSaveContinuation(8, this.settings, completion);
                settingsSaveContinuation9.pendingValue = value;
                return settingsSaveContinuation9;
            case 9:
                SettingsSaveContinuation settingsSaveContinuation10 = new SettingsSaveContinuation(9, this.settings, completion);
                settingsSaveContinuation10.pendingValue = value;
                return settingsSaveContinuation10;
            default:
                SettingsSaveContinuation settingsSaveContinuation11 = new SettingsSaveContinuation(10, this.settings, completion);
                settingsSaveContinuation11.pendingValue = value;
                return settingsSaveContinuation11;
        }
    }

    @Override
    public final Object v(Object obj) {
        switch (this.branch) {
            case 0:
                final Set ids = (Set) this.pendingValue;
                // The failure check comes before the write, so a failed result leaves selectedIds
                // as it was; branch 1 does the same for pendingIds.
                ResultKt.throwOnFailure(obj);
                this.settings.selectedIds = ids;
                return Unit.INSTANCE;
            case 1:
                final Set ids2 = (Set) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                this.settings.pendingIds = ids2;
                return Unit.INSTANCE;
            case 2:
                final AppFontFamily f = (AppFontFamily) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                this.settings.fontFamily = f;
                // The font family is stored even when the model is not active; only the
                // StateUpdate is skipped then, and branches 3 and 4 follow the same pattern.
                if (this.settings.active) {
                    this.settings.dispatch(new StateUpdate(this.settings, 4));
                }
                return Unit.INSTANCE;
            case 3:
                final String lang = (String) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                this.settings.subtitleLanguage = lang;
                if (this.settings.active) {
                    this.settings.dispatch(new StateUpdate(this.settings, 5));
                }
                return Unit.INSTANCE;
            case 4:
                final SubtitleStyle.Position p2 = (SubtitleStyle.Position) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                this.settings.subtitlePosition = p2;
                if (this.settings.active) {
                    this.settings.dispatch(new StateUpdate(this.settings, 6));
                }
                return Unit.INSTANCE;
            case 5:
                final String lang2 = (String) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                this.settings.primaryLanguage = lang2;
                LanguageSync languageSync = this.settings.languageSync;
                if (languageSync != null) {
                    // languageSync is optional. When it is set, it gets the new primary language
                    // together with the current secondaryLanguage, so it always sees both as a
                    // pair.
                    languageSync.setLanguages(lang2, this.settings.secondaryLanguage);
                }
                if (this.settings.active) {
                    // The command carries the primary language with 1 as its second argument;
                    // branch 6 sends the secondary language with 2.
                    this.settings.dispatch(new PlayerCommand(lang2, 1));
                }
                return Unit.INSTANCE;
            case 6:
                final String lang22 = (String) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                this.settings.secondaryLanguage = lang22;
                LanguageSync languageSync2 = this.settings.languageSync;
                if (languageSync2 != null) {
                    // This mirrors branch 5: the current primaryLanguage is paired with the new
                    // secondary language.
                    languageSync2.setLanguages(this.settings.primaryLanguage, lang22);
                }
                if (this.settings.active) {
                    this.settings.dispatch(new PlayerCommand(lang22, 2));
                }
                return Unit.INSTANCE;
            case 7:
                final String mode = (String) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                Object parsed;
                // Enum.valueOf is case-sensitive and throws for null or for a name that matches no
                // constant. So a lowercase "fit" fails, is caught as a FailedResult, and ends up
                // as FIT below.
                try {
                    parsed = ZoomMode.valueOf(mode);
                } catch (Throwable e) {
                    parsed = new FailedResult(e);
                }
                // Unknown names fall back to FIT
                this.settings.zoomMode = (ZoomMode) (parsed instanceof FailedResult ? ZoomMode.FIT : parsed);
                return Unit.INSTANCE;
            case 8:
                final SurroundMode mode2 = (SurroundMode) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                // The comparison is made before the write, so l47.K() runs only when the mode
                // really changes; setting the same mode again skips it.
                boolean modeChanged = this.settings.surroundMode != mode2;
                this.settings.surroundMode = mode2;
                if (modeChanged) {
                    l47.K();
                }
                if (this.settings.active) {
                    this.settings.dispatch(new StateUpdate(this.settings, 10));
                    String id = this.settings.profileId;
                    // A SessionRefresh is launched on settings.scope only when a profile id
                    // exists; without one, only the StateUpdate is dispatched.
                    if (id != null) {
                        CoroutineBuilder.launch(this.settings.scope, null, null, new SessionRefresh(this.settings.profileIndex, 0, null, this.settings, id), 3);
                    }
                }
                return Unit.INSTANCE;
            case 9:
                final EnginePreference engine = (EnginePreference) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                this.settings.enginePreference = engine;
                return Unit.INSTANCE;
            default:
                final Integer value = (Integer) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                this.settings.maxHeight = value;
                // Quality is worked out again only when the model is active, auto resolution is on
                // and no resolvedHeight is set yet. bestLevel therefore always gets a null
                // resolvedHeight together with the new maxHeight.
                if (this.settings.active && this.settings.autoResolve && this.settings.resolvedHeight == null) {
                    NetworkState networkStateVal = this.settings.networkState;
                    // The starting quality is the network state string, or "30" when there is no
                    // network state.
                    String strQuality = networkStateVal != null ? networkStateVal.getState() : "30";
                    Number best = AutoQuality.bestLevel(this.settings.resolvedHeight, this.settings.maxHeight);
                    if (best != null) {
                        int it = best.intValue();
                        Integer minimum = this.settings.minimumHeight;
                        // A best level is raised to at least minimumHeight, or to fallbackHeight
                        // when minimumHeight is null; for example, best 480 with minimum 720 gives
                        // "720". With no best level, the network value is kept.
                        String str = String.valueOf(Math.max(it, minimum != null ? minimum.intValue() : this.settings.fallbackHeight));
                        if (str != null) {
                            strQuality = str;
                        }
                    }
                    String quality = strQuality;
                    // The chosen quality goes to the player as text, with 3 as the command's
                    // second argument.
                    this.settings.dispatch(new PlayerCommand(quality, 3));
                }
                return Unit.INSTANCE;
        }
    }

}
