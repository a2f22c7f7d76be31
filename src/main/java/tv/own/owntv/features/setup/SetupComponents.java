/*
 * Composes the setup wizard. SetupFlow remembers a SetupViewModel and holders for the current
 * step, the step to go back to, the new profile's id and the form values. On each composition it
 * builds a Flow, whose compose switches on the step and emits a title, lines, text fields and
 * buttons. The buttons wrap step-action objects that write the step holder, so the page recomposes
 * at the new step. Replace and movable groups, keyed per step, per state kind and per list item,
 * keep each screen's slots apart. act, resume, remember and scrollFromTop are the small adapters
 * these composables share.
 */
package tv.own.owntv.features.setup;

import android.content.Context;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.unit.TextUnitKt;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.Job;

import org.json.JSONObject;

import show.madar.owntv.R;
import tv.own.owntv.core.sync.SyncScopeChoice;
import tv.own.owntv.ui.components.OwnTVButtonStyle;

import unnamed.ActionHandler;
import unnamed.BackupState;
import unnamed.BridgeServer;
import unnamed.Channel;
import unnamed.CompanionController;
import unnamed.CompanionSession;
import unnamed.ContentSelection;
import unnamed.CoroutineBuilder;
import unnamed.CoroutineResumer;
import unnamed.AccountProfileChoice;
import unnamed.DeviceLoginTask;
import unnamed.ErrorText;
import unnamed.LoadingState;
import unnamed.OwnTVCommonKt;
import unnamed.PasswordPrompt;
import unnamed.ScopeProvider;
import unnamed.SetupFlowSupport;
import unnamed.SetupViewModel;
import unnamed.ShellStyle;
import unnamed.SyncItem;
import unnamed.SyncRunning;
import unnamed.SyncStarted;
import unnamed.SyncSuccessState;
import unnamed.e84;
import unnamed.f84;
import unnamed.hl6;
import unnamed.lh3;
import unnamed.lz5;
import unnamed.mu;
import unnamed.mu1;
import unnamed.ty1;
import unnamed.zw3;
import unnamed.zy4;

/** Helpers of the setup wizard's forms, and the wizard's screen. */
public final class SetupComponents {
    private SetupComponents() {
    }

    /** Text of an optional form field: empty (or blank) text is stored as null, other text as typed. */
    public static String emptyToNull(String text) {
        // trim() is used only for the blank test: "   " becomes null, while " abc " is returned
        // untrimmed, spaces included.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text;
    }

    /**
     * The setup wizard (plainest form its callers show): one screen per {@link Step}, showing the
     * step's title and the controls wired to the step actions (StepNavigator, StepAdvanceAction,
     * ChooserStepAction, SetupStepAction, ConditionalStepAction, SourceKindSetter, SourceSyncAction
     * over ImportSourceHandler / SourceAddHandler / AddSourceAction, ImportSelectionAction,
     * FinishStepAction) and to the wizard's SetupViewModel. {@code firstRun} starts at MADAR
     * (InitialStepAction) and offers the setup choice after the disclaimer; otherwise the wizard
     * starts at CREATE_PROFILE. {@code onDone} receives the new (or restored) profile's id;
     * {@code onCancel} is the back action of the first step.
     */
    public static void SetupFlow(boolean firstRun, CoroutineResumer onDone, ActionHandler onCancel, Modifier modifier,
            ty1 composer, int changed) {
        composer.b0(-1322071035);
        // Unlike settingsRow in SettingsRowsKt, this passes true instead of comparing its
        // arguments. Bit 0 of changed is the only flag it forwards.
        if (composer.R(changed & 1, true)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.getLocalContext());
            // The Supplier runs only on the first composition, so later compositions reuse that
            // view model even if the Context changes.
            SetupViewModel viewModel = (SetupViewModel) remember(composer, () -> SetupFlowSupport.viewModel(context));
            // step, backStep and profileId come from the same call with an empty key array. Only
            // step's initial value depends on an argument, through InitialStepAction(firstRun).
            zw3 step = (zw3) mu.F(new Object[0], new InitialStepAction(firstRun), composer, 0);
            // backStep starts at ADD_CONTENT. It is handed to SetupStepAction, the three source
            // handlers, ImportSelectionAction and FinishStepAction, which read or write it.
            zw3 backStep = (zw3) mu.F(new Object[0], (Function0<Object>) () -> lz5.l(Step.ADD_CONTENT), composer, 0);
            // Starts null. CREATE_PROFILE's callback writes the created id, and Finish passes this
            // value to onDone, so Finish before any profile was created passes null.
            zw3 profileId = (zw3) mu.F(new Object[0], (Function0<Object>) () -> lz5.l(null), composer, 0);
            // The holder is kept across compositions, and "Add a source" swaps its value for a
            // fresh Form to clear every field.
            zw3 forms = (zw3) remember(composer, () -> lz5.l(new Form()));
            e84 colors = (e84) composer.j(f84.a);
            // Flow is rebuilt on every composition and reads forms' value once in its constructor.
            // A replaced Form is therefore seen by the next composition, not by the current one.
            Flow flow = new Flow(context, viewModel, firstRun, onDone, onCancel, step, backStep, profileId, forms, colors);
            Function3<ColumnScope, Composer, Integer, Unit> content = (scope, columnComposer, columnChanged) -> {
                flow.compose(ty1.of(columnComposer));
                return Unit.INSTANCE;
            };
            // The step scrolls (the add-source form's Add lies past a TV screen's bottom).
            Modifier page = scrollFromTop(SetupFlowSupport.page(modifier, colors.o), 4300 + ((Step) step.getValue()).ordinal(), composer);
            ColumnKt.Column(page, ShellStyle.spacing(), Alignment.Companion.getStart(), content, composer, 0, 0);
        } else {
            composer.U();
        }
        // The restart lambda calls SetupFlow again with bit 0 set: changed 0 is passed on as
        // lh3.e0(1).
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                SetupFlow(firstRun, onDone, onCancel, modifier, ty1.of(restartComposer), lh3.e0(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A line of the setup screens (ActionLambda kind 0): the text, in the accent colour while
     * {@code checked}, with a check mark. Plainest form its caller shows.
     */
    public static void setupRow(String text, boolean checked, ty1 composer, int changed) {
        composer.b0(-1778129405);
        if (composer.R(changed & 1, true)) {
            e84 colors = (e84) composer.j(f84.a);
            // A checked "Wi-Fi" is drawn as "✓ Wi-Fi" in colors.m, an unchecked one as "Wi-Fi" in
            // colors.i, both at 20 sp and not bold.
            Flow.text(composer, checked ? "\u2713 " + text : text, checked ? colors.m : colors.i, 20, false);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                setupRow(text, checked, ty1.of(restartComposer), lh3.e0(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** The values of the add-source form (the states SourceSyncAction reads); a new one for each "Add a source". */
    static final class Form {
        /**
         * Each Form makes its own holders. Strings start empty, kind at XTREAM, all three content
         * types on, the three scopes at Now, flags false and accountProfiles at null.
         */
        final zw3 profileName = lz5.l("");
        final zw3 kind = lz5.l(SourceKind.XTREAM);
        final zw3 name = lz5.l("");
        final zw3 xtreamUrl = lz5.l("");
        final zw3 username = lz5.l("");
        final zw3 password = lz5.l("");
        final zw3 epgUrl = lz5.l("");
        final zw3 outputUrl = lz5.l("");
        final zw3 options = lz5.l(new ContentSelection(true, true, true));
        final zw3 syncScope = lz5.l(SyncScopeChoice.Now);
        final zw3 episodeScope = lz5.l(SyncScopeChoice.Now);
        final zw3 vodScope = lz5.l(SyncScopeChoice.Now);
        final zw3 autoRefresh = lz5.l(Boolean.FALSE);
        final zw3 xtreamToggle = lz5.l(Boolean.FALSE);
        final zw3 m3uUrl = lz5.l("");
        final zw3 stalkerUrl = lz5.l("");
        final zw3 stalkerMac = lz5.l("");
        final zw3 stalkerSerial = lz5.l("");
        final zw3 stalkerDeviceId = lz5.l("");
        final zw3 stalkerDeviceId2 = lz5.l("");
        final zw3 stalkerSignature = lz5.l("");
        /**
         * existing is filled by SetupFlowSupport.loadExisting with Channel objects. picked holds
         * the Long ids of the chosen channels.
         */
        final zw3 existing = lz5.l(Collections.emptyList());
        final zw3 picked = lz5.l(Collections.emptySet());
        final zw3 backupPath = lz5.l("");
        final zw3 backupPassword = lz5.l("");
        final zw3 accountUser = lz5.l("");
        final zw3 accountPassword = lz5.l("");
        final zw3 signingIn = lz5.l(Boolean.FALSE);
        final zw3 accountStatus = lz5.l("");
        final zw3 accountError = lz5.l("");
        /**
         * null means no profile list has arrived yet. An empty list that arrives makes account()
         * move the wizard on.
         */
        final zw3 accountProfiles = lz5.l(null);
        final zw3 accountDevices = lz5.l(Collections.emptyList());
    }

    /** One composition of the wizard: the current step's screen. */
    static final class Flow {
        final Context context;
        final SetupViewModel viewModel;
        final boolean firstRun;
        final CoroutineResumer onDone;
        final ActionHandler onCancel;
        final zw3 step;
        final zw3 backStep;
        final zw3 profileId;
        final zw3 forms;
        final Form form;
        final e84 colors;

        Flow(Context context, SetupViewModel viewModel, boolean firstRun, CoroutineResumer onDone, ActionHandler onCancel,
                zw3 step, zw3 backStep, zw3 profileId, zw3 forms, e84 colors) {
            this.context = context;
            this.viewModel = viewModel;
            this.firstRun = firstRun;
            this.onDone = onDone;
            this.onCancel = onCancel;
            this.step = step;
            this.backStep = backStep;
            this.profileId = profileId;
            this.forms = forms;
            // Read once here. Lambdas built in this composition keep this Form even after forms is
            // given a new one.
            this.form = (Form) forms.getValue();
            this.colors = colors;
        }

        void compose(ty1 c) {
            // The group key is 4000 plus the ordinal (ordinal 5 gives 4005), so each step's
            // controls occupy their own group.
            Step current = (Step) step.getValue();
            c.startReplaceGroup(4000 + current.ordinal());
            title(c, current);
            switch (current) {
                case MADAR:
                    line(c, appLabel());
                    account(c);
                    button(c, context.getString(R.string.setup_get_started), new StepNavigator(step, 8));
                    break;
                case WELCOME:
                    line(c, context.getString(R.string.setup_welcome_to) + " " + appLabel());
                    button(c, context.getString(R.string.setup_get_started), new StepNavigator(step, 2));
                    break;
                case DISCLAIMER:
                    button(c, context.getString(R.string.common_ok),
                            new ConditionalStepAction(firstRun, new StepNavigator(step, 9), step));
                    back(c, firstRun ? new StepNavigator(step, 8) : onCancel);
                    break;
                case SETUP_CHOICE:
                    button(c, "Create a profile", new StepNavigator(step, 9));
                    button(c, "Restore a backup", new SetupStepAction(backStep, step, 2));
                    back(c, new StepNavigator(step, 2));
                    break;
                case CREATE_PROFILE:
                    field(c, "Profile name", form.profileName, false);
                    button(c, "Create", act(() -> {
                        // The name is trimmed before use. A blank name makes Create do nothing and
                        // leaves the step unchanged.
                        String name = ((String) form.profileName.getValue()).trim();
                        if (!name.isEmpty()) {
                            SetupFlowSupport.createProfile(viewModel, name, resume(id -> {
                                // The id is stored before StepAdvanceAction runs, so the following
                                // steps' Finish already sees it.
                                profileId.setValue(id);
                                return new StepAdvanceAction(step, 1).invoke(id);
                            }));
                        }
                        return Unit.INSTANCE;
                    }));
                    back(c, firstRun ? new StepNavigator(step, 7) : onCancel);
                    break;
                case ADD_CONTENT:
                    button(c, "Add a source", act(() -> {
                        // The fresh Form is set before ChooserStepAction changes the step, so the
                        // add-source screen opens with empty fields.
                        forms.setValue(new Form());
                        return new ChooserStepAction(viewModel, step, 0).invoke();
                    }));
                    button(c, "Existing sources", act(() -> {
                        // Earlier picks are cleared before the list is loaded, so a second visit
                        // starts with nothing picked.
                        form.picked.setValue(Collections.emptySet());
                        SetupFlowSupport.loadExisting(viewModel, form.existing);
                        return new StepNavigator(step, 6).invoke();
                    }));
                    button(c, "Restore a backup", new SetupStepAction(backStep, step, 1));
                    // Whatever profileId holds, null included, goes to onDone. The handler returns
                    // onDone's result.
                    button(c, "Finish", act(() -> onDone.invoke(profileId.getValue())));
                    break;
                case ADD_SOURCE_CHOOSER:
                    button(c, "On this device", new StepNavigator(step, 12));
                    button(c, "From the phone", new StepNavigator(step, 11));
                    back(c, new StepNavigator(step, 3));
                    break;
                case ADD_SOURCE_REMOTE:
                    back(c, new StepNavigator(step, 0));
                    break;
                case ADD_SOURCE:
                    addSource(c);
                    break;
                case IMPORTING:
                    importing(c);
                    break;
                case EXISTING:
                    existing(c);
                    break;
                case IMPORT_BACKUP_CHOOSER:
                    button(c, "From a file on this device", new StepNavigator(step, 5));
                    button(c, "From the phone", new StepNavigator(step, 4));
                    back(c, new SetupStepAction(backStep, step, 0));
                    break;
                case IMPORT_BACKUP_REMOTE:
                    remoteBackup(c);
                    back(c, new ChooserStepAction(viewModel, step, 1));
                    break;
                case IMPORT_BACKUP:
                default:
                    importBackup(c);
                    break;
            }
            c.endReplaceGroup();
        }

        /**
         * MADAR: the optional account sign-in (DeviceLoginTask.kt's submit; at the device limit, a button per device of the
         * account signs in again replacing it, its forceLogin); once signed in, the wizard goes on.
         */
        private void account(ty1 c) {
            field(c, "Username", form.accountUser, false);
            field(c, "Password", form.accountPassword, true);
            // Distinct keys 4401 and 4402 keep the status and error lines in separate groups, so
            // showing one does not move the other's slots.
            for (zw3 message : new zw3[] {form.accountStatus, form.accountError}) {
                c.startReplaceGroup(message == form.accountStatus ? 4401 : 4402);
                // An empty message draws nothing, but its group is still opened and closed.
                if (!((String) message.getValue()).isEmpty()) {
                    line(c, (String) message.getValue());
                }
                c.endReplaceGroup();
            }
            button(c, "Sign in", signIn(null));
            // Each device is a JSONObject. Its movable group is keyed by its "id", and the label
            // falls back to that id when "name" is missing.
            for (Object each : (List<?>) form.accountDevices.getValue()) {
                JSONObject device = (JSONObject) each;
                c.startMovableGroup(4403, device.optString("id"));
                button(c, device.optString("name", device.optString("id")), signIn(device));
                c.endMovableGroup();
            }
            // Signed in: the account's profiles, each a choice that opens it (AccountProfileChoice); an account without a
            // profile goes on through the wizard.
            Object signedIn = form.accountProfiles.getValue();
            // A null list (no sign-in yet) draws no profile buttons.
            for (Object each : signedIn == null ? Collections.emptyList() : (List<?>) signedIn) {
                JSONObject profile = (JSONObject) each;
                c.startMovableGroup(4404, profile.optString("id"));
                button(c, profile.optString("name", profile.optString("id")), act(() -> {
                    AccountProfileChoice.choose(ScopeProvider.scopeOf(viewModel), context, profile, form.signingIn,
                            form.accountError, onDone);
                    return Unit.INSTANCE;
                }));
                c.endMovableGroup();
            }
            // The effect restarts whenever signedIn changes. Only an empty list navigates, and the
            // disposer does nothing.
            EffectsKt.DisposableEffect(signedIn, effect -> {
                if (signedIn != null && ((List<?>) signedIn).isEmpty()) {
                    new StepNavigator(step, 8).invoke();
                }
                return () -> {
                };
            }, ty1.unwrap(c), 0);
        }

        /**
         * Launches the sign-in block in the view model's scope, as the first commit's HomeDataLoader 1 (no {@code device}) and
         * 2 (the device to replace) do, over the app's bridge.
         */
        private ActionHandler signIn(JSONObject device) {
            return act(() -> {
                BridgeServer bridge = BridgeServer.getInstance(context);
                // Without a device the task also gets accountStatus. With a device it gets that
                // device and no status holder.
                DeviceLoginTask task = device == null
                        ? new DeviceLoginTask(context.getResources(), bridge, form.signingIn, form.accountError, form.accountStatus,
                                form.accountUser, form.accountPassword, form.accountProfiles, form.accountDevices, null)
                        : new DeviceLoginTask(bridge, device, context.getResources(), form.signingIn, form.accountError,
                                form.accountUser, form.accountPassword, form.accountProfiles, form.accountDevices, null);
                // The task runs in the scope ScopeProvider gives for the view model, not in the
                // composition.
                CoroutineBuilder.launch(ScopeProvider.scopeOf(viewModel), null, null, task, 3);
                return Unit.INSTANCE;
            });
        }

        /** ADD_SOURCE: the kind, its fields and the EPG URL; Add hands them to the kind's handler. */
        private void addSource(ty1 c) {
            SourceKind kind = (SourceKind) form.kind.getValue();
            // One toggle per SourceKind, each in a group keyed 4100 plus its ordinal. The toggle
            // of the selected kind is drawn on.
            for (SourceKind each : SourceKind.values()) {
                c.startReplaceGroup(4100 + each.ordinal());
                toggle(c, each.name(), each == kind, new SourceKindSetter(false, form.kind, each.ordinal()));
                c.endReplaceGroup();
            }
            field(c, "Name", form.name, false);
            // The fields sit under 4110 plus the kind's ordinal, so switching kinds does not reuse
            // the other kind's text-field slots. Any kind other than XTREAM and M3U shows the
            // Stalker fields.
            c.startReplaceGroup(4110 + kind.ordinal());
            switch (kind) {
                case XTREAM:
                    field(c, "Server URL", form.xtreamUrl, false);
                    field(c, "Username", form.username, false);
                    field(c, "Password", form.password, true);
                    break;
                case M3U:
                    field(c, "Playlist URL", form.m3uUrl, false);
                    break;
                case STALKER:
                default:
                    field(c, "Portal URL", form.stalkerUrl, false);
                    field(c, "MAC address", form.stalkerMac, false);
                    field(c, "Serial number", form.stalkerSerial, false);
                    field(c, "Device ID", form.stalkerDeviceId, false);
                    field(c, "Device ID 2", form.stalkerDeviceId2, false);
                    field(c, "Signature", form.stalkerSignature, false);
                    break;
            }
            c.endReplaceGroup();
            field(c, "EPG URL", form.epgUrl, false);
            // options is captured at this composition. Each toggle writes a new ContentSelection
            // with one flag flipped: (true, true, true) with Movies clicked becomes (true, false,
            // true).
            ContentSelection options = (ContentSelection) form.options.getValue();
            toggle(c, "Live TV", options.live, act(() -> {
                form.options.setValue(new ContentSelection(!options.live, options.movies, options.series));
                return Unit.INSTANCE;
            }));
            toggle(c, "Movies", options.movies, act(() -> {
                form.options.setValue(new ContentSelection(options.live, !options.movies, options.series));
                return Unit.INSTANCE;
            }));
            toggle(c, "Series", options.series, act(() -> {
                form.options.setValue(new ContentSelection(options.live, options.movies, !options.series));
                return Unit.INSTANCE;
            }));
            // The kind's enum name is given to all three handlers as defaultName.
            String defaultName = kind.name();
            // SourceSyncAction gets the holders themselves, not their values, so it reads what is
            // typed at the moment Add is clicked.
            button(c, "Add", new SourceSyncAction(
                    new ImportSourceHandler(viewModel, defaultName, backStep, step),
                    new SourceAddHandler(viewModel, defaultName, backStep, step),
                    new AddSourceAction(viewModel, defaultName, backStep, step),
                    form.kind, form.name, form.xtreamUrl, form.username, form.password, form.epgUrl, form.outputUrl,
                    form.options, form.syncScope, form.episodeScope, form.vodScope, form.autoRefresh, form.xtreamToggle,
                    form.m3uUrl, form.stalkerUrl, form.stalkerMac, form.stalkerSerial, form.stalkerDeviceId,
                    form.stalkerDeviceId2, form.stalkerSignature));
            back(c, new StepNavigator(step, 0));
        }

        /** IMPORTING: the sync manager's state; Cancel while it runs, Continue or Back when it ended. */
        private void importing(ty1 c) {
            // Both flows are collected on every composition. state chooses the branch, and
            // progress is shown only in the last branch.
            BackupState state = (BackupState) collect(c, viewModel.sync.getState());
            Object progress = collect(c, viewModel.sync.getProgress());
            if (state instanceof SyncSuccessState) {
                SyncSuccessState success = (SyncSuccessState) state;
                if (success.stats != null) {
                    // The stats count the stored rows; a content type that failed is an item with its error.
                    int failed = 0;
                    for (SyncItem item : success.items) {
                        if (item.error != null) {
                            failed++;
                        }
                    }
                    line(c, "Added " + success.stats.added + ", updated " + success.stats.updated + ", removed "
                            + success.stats.removed + ", failed " + failed);
                }
                button(c, "Continue", act(() -> {
                    // The view model's steps are reset before the wizard moves on.
                    viewModel.steps.reset();
                    return new StepNavigator(step, 3).invoke();
                }));
            } else if (state instanceof SyncStarted) {
                // This branch shows describe's text and offers only Back, through FinishStepAction
                // with mode 0.
                line(c, describe((SyncStarted) state));
                back(c, new FinishStepAction(viewModel, backStep, step, 0));
            } else {
                if (progress instanceof SyncRunning) {
                    SyncRunning running = (SyncRunning) progress;
                    // With done 1 and total 3 the line reads "Importing <type>, 1 of 3 types
                    // done", the type name lower-cased in the root locale.
                    line(c, "Importing " + running.type.name().toLowerCase(java.util.Locale.ROOT) + ", " + running.done + " of "
                            + running.total + " types done");
                }
                // The cancel path uses FinishStepAction with mode 1, as IMPORT_BACKUP's Back does.
                button(c, context.getString(R.string.common_cancel), new FinishStepAction(viewModel, backStep, step, 1));
            }
        }

        /** EXISTING: the sources other profiles hold, each picked or not; Import syncs the picked ones. */
        @SuppressWarnings("unchecked")
        private void existing(ty1 c) {
            // form.existing holds Channel objects and form.picked holds Long channel ids.
            List<Channel> channels = (List<Channel>) form.existing.getValue();
            Set<Long> picked = (Set<Long>) form.picked.getValue();
            for (Channel channel : channels) {
                // Keyed by channel.id, so a reordered list keeps each toggle's slots.
                c.startMovableGroup(4200, channel.id);
                boolean on = picked.contains(channel.id);
                toggle(c, channel.name, on, act(() -> {
                    // Copies the set before changing it, so the holder receives a new set. The set
                    // captured by the other toggles stays as it was.
                    Set<Long> next = new HashSet<>(picked);
                    if (on) {
                        next.remove(channel.id);
                    } else {
                        next.add(channel.id);
                    }
                    form.picked.setValue(next);
                    return Unit.INSTANCE;
                }));
                c.endMovableGroup();
            }
            button(c, "Import", act(() -> {
                // An empty selection makes Import do nothing. Otherwise the picked ids go to
                // ImportSelectionAction.
                if (!picked.isEmpty()) {
                    new ImportSelectionAction(viewModel, backStep, step).invoke(picked);
                }
                return Unit.INSTANCE;
            }));
            back(c, new StepNavigator(step, 3));
        }

        /**
         * IMPORT_BACKUP_REMOTE: a companion session is open while the step shows, its URL (or port and
         * token) shown; the first backup the phone sends is restored as a backup file picked here is.
         */
        private void remoteBackup(ty1 c) {
            CompanionController companion = SetupFlowSupport.companion(context);
            // Keyed by the controller: the session starts when the step enters. On leaving, the
            // wait is cancelled before the companion stops.
            EffectsKt.DisposableEffect(companion, scope -> {
                companion.start(0, null);
                Job job = SetupFlowSupport.awaitRemoteBackup(viewModel, companion,
                        resume(file -> new ImportSelectionAction(viewModel, restored(), step).invoke(file)));
                return () -> {
                    job.cancel((java.util.concurrent.CancellationException) null);
                    companion.stop();
                };
            }, ty1.unwrap(c), 0);
            CompanionSession session = (CompanionSession) collect(c, companion.getSession());
            // A null session shows "…". Otherwise its url is shown, or, without one, "Port 8080,
            // token abc" built from its port and token.
            line(c, session == null ? "\u2026" : session.url != null ? session.url
                    : "Port " + session.port + ", token " + session.token);
        }

        /** After a backup's restore: the restored profile's id goes to onDone. */
        private CoroutineResumer restored() {
            return resume(ok -> {
                // The result is cast to Boolean and passed, with onDone, to finishRestore.
                SetupFlowSupport.finishRestore(viewModel, (Boolean) ok, onDone);
                return Unit.INSTANCE;
            });
        }

        /** IMPORT_BACKUP: the backup file, its password when the backup asks for one, the outcome. */
        private void importBackup(ty1 c) {
            BackupState state = (BackupState) collect(c, viewModel.sync.getState());
            CoroutineResumer restored = restored();
            // Each state kind opens its own group: 4301 password, 4302 loading, 4303 started, 4304
            // success, and 4305 for the file form.
            c.startReplaceGroup(state instanceof PasswordPrompt ? 4301 : state instanceof LoadingState ? 4302
                    : state instanceof SyncStarted ? 4303 : state instanceof SyncSuccessState ? 4304 : 4305);
            if (state instanceof PasswordPrompt) {
                PasswordPrompt prompt = (PasswordPrompt) state;
                // The warning appears only when the prompt's wrongPassword flag is set. The
                // password field shows either way.
                if (prompt.wrongPassword) {
                    line(c, "Wrong backup password");
                }
                field(c, "Password", form.backupPassword, true);
                button(c, "Restore", act(() -> {
                    // Restores the prompt's file with the password as typed, untrimmed.
                    SetupFlowSupport.restore(viewModel, prompt.file, (String) form.backupPassword.getValue(), onDone);
                    return Unit.INSTANCE;
                }));
            } else if (state instanceof LoadingState) {
                line(c, "\u2026");
            } else if (state instanceof SyncStarted) {
                line(c, describe((SyncStarted) state));
            } else if (state instanceof SyncSuccessState) {
                line(c, String.valueOf(((SyncSuccessState) state).restoredCount));
            } else {
                field(c, "Backup file", form.backupPath, false);
                button(c, "Restore", act(() -> {
                    String path = ((String) form.backupPath.getValue()).trim();
                    // The path is trimmed, and a blank one makes Restore do nothing.
                    if (!path.isEmpty()) {
                        new ImportSelectionAction(viewModel, restored, step).invoke(new File(path));
                    }
                    return Unit.INSTANCE;
                }));
            }
            c.endReplaceGroup();
            // Back shows in every state of this step.
            back(c, new FinishStepAction(viewModel, backStep, step, 1));
        }

        private String describe(SyncStarted failed) {
            Object reason = failed.reason;
            // An ErrorText gives its text. Any other reason is shown by its class's simple name.
            return reason instanceof ErrorText ? ((ErrorText) reason).text : reason.getClass().getSimpleName();
        }

        private String appLabel() {
            // The label is read from the installed application info, not from a fixed string.
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }

        private void title(ty1 c, Step current) {
            // ADD_SOURCE_CHOOSER becomes "add source chooser" and then "Add source chooser". The
            // result is drawn at 32 sp, bold.
            String words = current.name().replace('_', ' ').toLowerCase(java.util.Locale.ROOT);
            text(c, Character.toUpperCase(words.charAt(0)) + words.substring(1), colors.i, 32, true);
        }

        private void line(ty1 c, String value) {
            text(c, value, colors.j, 20, false);
        }

        private void button(ty1 c, String label, ActionHandler onClick) {
            OwnTVCommonKt.ownTvButton(label, onClick, null, OwnTVButtonStyle.PRIMARY, null, true, false, null, false, c, 0, 4);
        }

        private void toggle(ty1 c, String label, boolean on, ActionHandler onClick) {
            // Differs from button only in the SECONDARY style and in passing on where button
            // passes false.
            OwnTVCommonKt.ownTvButton(label, onClick, null, OwnTVButtonStyle.SECONDARY, null, true, on, null, false, c, 0, 4);
        }

        private void back(ty1 c, ActionHandler onClick) {
            OwnTVCommonKt.ownTvButton("Back", onClick, null, OwnTVButtonStyle.SECONDARY, null, true, false, null, false, c, 0, 4);
        }

        /** A label and a one-line text field bound to {@code state} (dots for a secret). */
        private void field(ty1 c, String label, zw3 state, boolean secret) {
            text(c, label, colors.j, 16, false);
            Function1<String, Unit> onChange = value -> {
                state.setValue(value);
                return Unit.INSTANCE;
            };
            // Default bits: enabled 3, readOnly 4, keyboard options 6 and actions 7, maxLines 9,
            // minLines 10, visual transformation 11 (unless secret), onTextLayout 12, interaction
            // source 13, cursor brush 14, decoration box 15.
            int defaults = (1 << 3) | (1 << 4) | (1 << 6) | (1 << 7) | (1 << 9) | (1 << 10) | (1 << 12) | (1 << 13)
                    | (1 << 14) | (1 << 15) | (secret ? 0 : 1 << 11);
            // With secret, defaults is 0xF6D8 and a bullet PasswordVisualTransformation is passed.
            // Otherwise defaults is 0xFED8 with null, so bit 11 leaves the transformation at its
            // default.
            BasicTextFieldKt.BasicTextField((String) state.getValue(), onChange, SetupFlowSupport.field(colors.g), false,
                    false, SetupFlowSupport.fieldText(colors.i), null, null, true, 0, 0,
                    secret ? new PasswordVisualTransformation('\u2022') : null, null, null, null, null, c, 0, 0, defaults);
        }

        private static Object collect(ty1 c, kotlinx.coroutines.flow.StateFlow<?> flow) {
            // The value is read during composition, so a new emission recomposes the caller.
            State<?> state = SnapshotStateKt.collectAsState(flow, null, c, 0, 1);
            return state.getValue();
        }

        private static void text(ty1 c, String value, long color, int sizeSp, boolean bold) {
            // Bits 0 to 3 (text, modifier, colour, size) are always passed. Bold also clears bit
            // 0x20, giving 0x1FFD0 instead of 0x1FFF0, because a font weight is then given.
            int defaults = 0x1FFF0 & ~(bold ? 0x20 : 0);
            hl6.b(value, SetupFlowSupport.row(), color, TextUnitKt.getSp(sizeSp),
                    bold ? new mu1(FontWeight.Companion.getBold()) : null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    c, 0, 0, defaults);
        }
    }

    /** An ActionHandler (Function0) that runs {@code body}. */
    private static ActionHandler act(kotlin.jvm.functions.Function0<Object> body) {
        return new ActionHandler() {
            @Override
            public Object invoke() {
                // Returns what body returns, so Finish's handler yields onDone's result.
                return body.invoke();
            }
        };
    }

    /** A CoroutineResumer (Function1) that runs {@code body}. */
    public static CoroutineResumer resume(Function1<Object, Object> body) {
        return new CoroutineResumer() {
            @Override
            public Object invoke(Object value) {
                return body.invoke(value);
            }
        };
    }

    /**
     * {@code modifier} scrolling vertically, so that a control the focus reaches past the screen's bottom comes into
     * view; its scroll state is kept per {@code page} (a group key), so each page starts at its top.
     */
    public static Modifier scrollFromTop(Modifier modifier, int page, ty1 composer) {
        // The group keyed by page wraps the remembered state, so each key keeps its own scroll
        // state, starting at 0.
        composer.startReplaceGroup(page);
        androidx.compose.foundation.ScrollState state = ScrollKt.rememberScrollState(0, ty1.unwrap(composer), 0, 1);
        composer.endReplaceGroup();
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    /** remember { calculation() } in the composer's slot table. */
    public static Object remember(ty1 composer, java.util.function.Supplier<Object> calculation) {
        Object slot = composer.O();
        // The calculation runs only while the slot holds Composer's Empty marker. Later
        // compositions return the stored object, so values captured by the Supplier after the
        // first composition are never seen.
        if (slot == Composer.Companion.getEmpty()) {
            slot = calculation.get();
            composer.j0(slot);
        }
        return slot;
    }
}
