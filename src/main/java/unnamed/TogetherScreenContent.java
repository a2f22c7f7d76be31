/*
 * Renders one of two Compose screens, chosen by which constructor built the object. The o entry
 * point runs content for variant 0 and extra4 for any other variant. Variant 0 draws a watch-party
 * column: a title, then status and error lines, then either the party's details and controls or
 * the social screen with friends and invitations, and always a close button last. Variant 1 passes
 * one item's flags and a set of cached action handlers to ComposeHelpers.renderPanel. Both
 * variants read shared zw3 and g66 holders through getValue and hand those same holders to the
 * action objects they build.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import show.madar.owntv.R;

import tv.own.owntv.core.metadata.MetadataMode;

/**
 * The public fields have no fixed meaning of their own. Each constructor fills them with different
 * kinds of values, and only the method matching variant casts them back correctly.
 */
public final class TogetherScreenContent implements SuspendFunction2 {
    /**
     * Set only by the constructors: 0 by the watch-party constructor and 1 by the item
     * constructor. The o method switches on it.
     */
    public final int variant;
    /**
     * These are typed Object because the two variants store different types here. Variant 0 stores
     * a NativeSession, a PlayerController, a CoroutineScope, a WatchPartyController, an
     * ActionHandler, and Resources, Context and LauncherHost. Variant 1 stores a Scope, a
     * CoroutineFlow, a SeriesRepositoryImpl, a TogetherViewModel, a String label and three zw3
     * holders.
     */
    public final Object session, room, navigator, viewModel, onDismiss, extra1, extra2, extra3;
    /**
     * In variant 0 this holds the busy flag that disables buttons. In variant 1, extra4 reads it
     * as the active filter value instead.
     */
    public final zw3 busy;
    /**
     * In variant 0 the value is a Number: 0 means no error, and any other value is used as a
     * string resource id. In variant 1 it is passed on to the settings action as an error holder.
     */
    public final zw3 errorResId;
    /**
     * In variant 1, confirmingEnd is read as the panel state that every item handler captures.
     * socialEnabled, friends, invitations and selectedIds are likewise handed to that variant's
     * actions under the same names.
     */
    public final zw3 confirmingEnd, socialEnabled, friends, invitations, selectedIds;
    /**
     * In variant 0, state yields a PartyState and metadataMode is read as a String that gates
     * party creation. In variant 1, state yields a Set of selected ids and metadataMode yields a
     * MetadataMode.
     */
    public final g66 state, metadataMode;

    /**
     * Builds the variant 1 item panel. The parameter order differs from the field order: state and
     * metadataMode come after the label, and the last three holders go into extra1 to extra3.
     */
    public TogetherScreenContent(Scope session, CoroutineFlow room, SeriesRepositoryImpl navigator, zw3 busy, zw3 errorResId, TogetherViewModel viewModel, String onDismiss, zw3 state, zw3 metadataMode, zw3 confirmingEnd, zw3 socialEnabled, zw3 friends, zw3 invitations, zw3 selectedIds, zw3 extra1, zw3 extra2, zw3 extra3) {
        // A value of 1 sends o to extra4, which casts the fields as the types this constructor
        // accepted.
        this.variant = 1;
        this.session = session;
        this.room = room;
        this.navigator = navigator;
        this.busy = busy;
        this.errorResId = errorResId;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.state = state;
        this.metadataMode = metadataMode;
        this.confirmingEnd = confirmingEnd;
        this.socialEnabled = socialEnabled;
        this.friends = friends;
        this.invitations = invitations;
        this.selectedIds = selectedIds;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    /**
     * Builds the variant 0 watch-party panel that content draws. Resources, Context and LauncherHost go
     * into extra1 to extra3, and content casts them back in that order.
     */
    public TogetherScreenContent(NativeSession session, PlayerController room, CoroutineScope navigator, WatchPartyController viewModel, ActionHandler onDismiss, zw3 busy, zw3 errorResId, zw3 state, Resources resources, Context context, LauncherHost extras, zw3 confirmingEnd, zw3 socialEnabled, zw3 friends, zw3 invitations, zw3 metadataMode, zw3 selectedIds) {
        // A value of 0 sends o to content, which casts the fields back to the types this
        // constructor stored.
        this.variant = 0;
        this.session = session;
        this.room = room;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.busy = busy;
        this.errorResId = errorResId;
        this.state = state;
        this.extra1 = resources;
        this.extra2 = context;
        this.extra3 = extras;
        this.confirmingEnd = confirmingEnd;
        this.socialEnabled = socialEnabled;
        this.friends = friends;
        this.invitations = invitations;
        this.metadataMode = metadataMode;
        this.selectedIds = selectedIds;
    }

    /**
     * The method casts every field to its variant 0 type. If composer.R returns false for the low
     * two bits of changed, only composer.U() runs and nothing is drawn. For example, changed = 2
     * gives (2 & 3) != 2 as false. Otherwise it emits one column node and fills it in a fixed
     * order: the title, the status lines, the party or social section, and then the close button.
     */
    private final Object content(Object composerArg, Object changedArg) {
        // Several JSONObject.getString calls below throw the checked JSONException when a key is
        // missing. The try rethrows any Throwable unchanged through sneakyThrow, so this method
        // needs no throws clause.
        try {
            // These five Function2 values are read once and reused for the column and for every
            // row node below. Each node passes them to q26.f and r64.u in the same sequence.
            Function2 setModifier = m6.D;
            Function2 applyKeyHash = m6.H;
            Function2 setCompositeKeyHash = m6.G;
            Function2 setLocalMap = m6.E;
            Function2 setMeasurePolicy = m6.F;
            NativeSession session = (NativeSession) this.session;
            PlayerController room = (PlayerController) this.room;
            CoroutineScope scope = (CoroutineScope) this.navigator;
            WatchPartyController viewModel = (WatchPartyController) this.viewModel;
            ActionHandler onDismiss = (ActionHandler) this.onDismiss;
            Resources resources = (Resources) this.extra1;
            Context context = (Context) this.extra2;
            LauncherHost extras = (LauncherHost) this.extra3;
            ty1 composer = (ty1) composerArg;
            int changed = (Integer) changedArg;
            // This is shared by all four rows below as their vertical alignment argument to s45.a.
            rs rowAlignment = m6.v;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
                MediaConstants modifierRoot = MediaConstants.b;
                // The panel modifier is built from modifierRoot and applies to the outer column
                // only. The rows start again from the bare modifierRoot.
                ip3 panelModifier = db7.Y(jk2.R(xh3.j(zx5.i(0.0F, 460.0F, 1, zx5.e(zx5.q(0.0F, 820.0F, 1, modifierRoot), 0.9F)),
                        lh3.c(4279113762L), v35.c), 24.0F), db7.W(composer), true);
                // The column and every row pass the same 12.0F dh argument. Change them together
                // to keep the spacing consistent.
                ia0 columnPolicy = Columns.a(new dh(12.0F, new zg(0)), m6.y, composer, 6);
                // This emits the column node in a fixed sequence: key hash, local map, modifier,
                // composer.d0, a branch on composer.S, then the four setters. Each row below
                // repeats the same sequence.
                int keyHash = Long.hashCode(composer.T());
                xh4 localMap = composer.l();
                ip3 columnModifier = xh3.Q(composer, panelModifier);
                composer.d0();
                boolean inserting = composer.S();
                mp2 nodeFactory = sp2.e0;
                // The factory is passed to composer.k only on the inserting branch. The other
                // branch calls composer.m0 instead.
                if (inserting) {
                    composer.k(nodeFactory);
                } else {
                    composer.m0();
                }
                q26.f(setMeasurePolicy, composer, columnPolicy);
                q26.f(setLocalMap, composer, localMap);
                r64.u(keyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
                q26.f(setModifier, composer, columnModifier);
                // The title is the first line in every state of the panel, before any status or
                // section content.
                hl6.b(u86.j(R.string.madar_together_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070);
                zw3 busy = this.busy;
                // busy is read through ImportHelper.isSet in some places and as a cast Boolean in
                // others. Both read the same holder.
                if (ImportHelper.isSet(busy)) {
                    // Each optional line is bracketed by a composer.a0 call whose constant is
                    // distinct for each arm, followed by a closing call. The empty arm still makes
                    // both calls, so both arms keep the same structure.
                    composer.a0(407062221);
                    hl6.b(u86.j(R.string.madar_together_wait, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.a0(-265924985);
                }
                composer.p(false);
                zw3 errorResId = this.errorResId;
                // For example, an errorResId of 0 skips the line. Any other value is resolved as a
                // string resource and drawn with its own color argument and different trailing int
                // arguments.
                if (((Number) errorResId.getValue()).intValue() != 0) {
                    composer.a0(407064753);
                    hl6.b(u86.j(((Number) errorResId.getValue()).intValue(), composer), null, lh3.c(4294940824L), 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                } else {
                    composer.a0(-265842649);
                }
                composer.p(false);
                g66 state = this.state;
                // The voice and connection failure flags are independent. Both lines can appear at
                // once, and they appear whether or not a party exists.
                if (((PartyState) state.getValue()).voiceFailed) {
                    composer.a0(407067605);
                    hl6.b(u86.j(R.string.madar_together_voice_failed, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                    composer.p(false);
                } else {
                    composer.a0(-265750393);
                    composer.p(false);
                }
                if (((PartyState) state.getValue()).connectionFailed) {
                    composer.a0(407070426);
                    hl6.b(u86.j(R.string.madar_together_connection_failed, composer), null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.a0(-265658137);
                }
                composer.p(false);
                // A null party means the user is not in a party. In that case the else branch
                // shows the social and invitation screen instead of the party controls.
                JSONObject party = ((PartyState) state.getValue()).party;
                // This marker is compared with composer.O() before each handler is built. A
                // handler is created when the value read back equals it, or when one of the change
                // checks is true.
                Object empty = Composer.Companion.getEmpty();
                if (party != null) {
                    composer.a0(-265493372);
                    // optString does not throw for a missing key, unlike the getString calls on
                    // peers, friends and invitations further down.
                    String title = party.optString("title");
                    hl6.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    hl6.b(u86.j(((PartyState) state.getValue()).connected ? R.string.madar_together_connected
                            : R.string.madar_together_connecting, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                    // The host or guest label depends on jk2.h comparing controllerId with the
                    // session's user id. The host-only controls further down compare hostId
                    // instead, so the label and the controls follow different keys.
                    hl6.b(u86.j(jk2.h(party.optString("controllerId"), session.getUserId()) ? R.string.madar_together_host
                            : R.string.madar_together_guest, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070);
                    composer.a0(407086436);
                    // buffering is checked before ready. A peer with both flags true shows the
                    // loading status, and a peer with neither flag shows waiting.
                    for (JSONObject peer : (List<JSONObject>) ((PartyState) state.getValue()).peers) {
                        int statusResId = peer.optBoolean("buffering") ? R.string.madar_together_peer_loading
                                : peer.optBoolean("ready") ? R.string.madar_together_peer_ready
                                : R.string.madar_together_peer_waiting;
                        // Inside the loop, the status string comes from Resources.getString rather
                        // than u86.j. A peer without a name throws JSONException here, and the try
                        // above rethrows it.
                        hl6.b(StateStringBuilder.format(peer.getString("name"), resources.getString(statusResId)), null,
                                0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    composer.p(false);
                    // The limited-live notice needs a room that reports isLive and has no replay
                    // source. A null room skips it.
                    if (room != null && room.isLive() && room.getReplaySource() == null) {
                        composer.a0(407102549);
                        hl6.b(u86.j(R.string.madar_together_live_limited, composer), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    } else {
                        composer.a0(-264667129);
                    }
                    composer.p(false);
                    // This row holds the voice button, then the optional mute button and the
                    // optional retry button. The row is closed by composer.p(true) after the retry
                    // branch.
                    t45 rowPolicy = s45.a(new dh(12.0F, new zg(0)), rowAlignment, composer, 6);
                    int rowKeyHash = Long.hashCode(composer.T());
                    xh4 rowLocalMap = composer.l();
                    ip3 rowModifier = xh3.Q(composer, modifierRoot);
                    composer.d0();
                    if (composer.S()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    q26.f(setMeasurePolicy, composer, rowPolicy);
                    q26.f(setLocalMap, composer, rowLocalMap);
                    r64.u(rowKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
                    q26.f(setModifier, composer, rowModifier);
                    String voiceLabel = u86.j(((PartyState) state.getValue()).voiceOff ? R.string.madar_together_voice_off
                            : R.string.madar_together_voice_on, composer);
                    // The non-short-circuit | makes every change check run on each pass, rather
                    // than stopping at the first true one.
                    boolean voiceChanged = composer.f(state) | composer.h(context) | composer.h(viewModel) | composer.h(extras);
                    Object voiceAction = composer.O();
                    if (voiceChanged || voiceAction == empty) {
                        voiceAction = new ViewActionTask(context, viewModel, extras, state, 11);
                        composer.j0(voiceAction);
                    }
                    // The voice button is enabled only while the party is connected and busy is
                    // false.
                    OwnTVCommonKt.AccountButton(voiceLabel, (ActionHandler) voiceAction, null, null, null,
                            ((PartyState) state.getValue()).connected && !(Boolean) busy.getValue(), false, null, false,
                            composer, 0, 476);
                    // The mute or unmute button appears only when voiceOff is true. Its label
                    // follows the muted flag.
                    if (((PartyState) state.getValue()).voiceOff) {
                        composer.a0(1198872325);
                        String muteLabel = u86.j(((PartyState) state.getValue()).muted ? R.string.madar_together_unmute
                                : R.string.madar_together_mute, composer);
                        boolean viewModelChanged = composer.h(viewModel);
                        Object muteAction = composer.O();
                        if (viewModelChanged || muteAction == empty) {
                            // The handler is bound to toggleMute on the view model and is rebuilt
                            // only when the view model changes or nothing has been read back yet.
                            muteAction = new MuteToggleReference(0, viewModel, WatchPartyController.class, "toggleMute",
                                    "toggleMute()V", 0, 21);
                            composer.j0(muteAction);
                        }
                        OwnTVCommonKt.AccountButton(muteLabel, (ActionHandler) muteAction, null, null, null, false, false, null,
                                false, composer, 0, 508);
                    } else {
                        composer.a0(-1489537696);
                    }
                    composer.p(false);
                    // Retry needs a non-null room because the handler captures it together with
                    // the party, which is non-null inside this branch.
                    if (!((PartyState) state.getValue()).connected && room != null) {
                        composer.a0(1198878417);
                        String retryLabel = u86.j(R.string.madar_together_retry, composer);
                        boolean retryChanged = composer.h(viewModel) | composer.h(party) | composer.h(room);
                        Object retryAction = composer.O();
                        if (retryChanged || retryAction == empty) {
                            retryAction = new RetryAction(viewModel, party, room, 15);
                            composer.j0(retryAction);
                        }
                        OwnTVCommonKt.AccountButton(retryLabel, (ActionHandler) retryAction, null, null, null,
                                !(Boolean) busy.getValue(), false, null, false, composer, 0, 476);
                    } else {
                        composer.a0(-1489368064);
                    }
                    composer.p(false);
                    // This ends the button row that started after the live notice. The text lines
                    // after it belong to the column again.
                    composer.p(true);
                    // The relay notice needs both voiceOff and an unavailable relay. With voice
                    // on, it stays hidden even if the relay is missing.
                    if (((PartyState) state.getValue()).voiceOff
                            && !((PartyState) state.getValue()).voiceRelayAvailable) {
                        composer.a0(407134428);
                        hl6.b(u86.j(R.string.madar_together_voice_relay_missing, composer), null, 0L, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    } else {
                        composer.a0(-263672153);
                    }
                    composer.p(false);
                    // Only a user matching hostId gets the start and end controls. Everyone else
                    // gets a single leave button.
                    if (jk2.h(party.optString("hostId"), session.getUserId())) {
                        composer.a0(-263573759);
                        // The host may start the party while it is on break or still waiting in the lobby.
                        if (!party.optBoolean("onBreak") && (!party.optBoolean("lobbyEnabled") || !party.isNull("startedAt"))) {
                            composer.a0(-263138457);
                            composer.p(false);
                        } else {
                            composer.a0(-263479612);
                            String startLabel = u86.j(R.string.madar_together_start, composer);
                            boolean startChanged = composer.h(scope) | composer.h(session) | composer.h(party);
                            Object startAction = composer.O();
                            if (startChanged || startAction == empty) {
                                // StartAction receives the busy and errorResId holders alongside
                                // the session, the party and the scope.
                                startAction = new StartAction(session, party, scope, busy, errorResId, 14);
                                composer.j0(startAction);
                            }
                            // Start is enabled only when busy is false and the party is connected.
                            OwnTVCommonKt.AccountButton(startLabel, (ActionHandler) startAction, null, null, null,
                                    !(Boolean) busy.getValue() && ((PartyState) state.getValue()).connected, false, null,
                                    false, composer, 0, 476);
                            composer.p(false);
                        }
                        zw3 confirmingEnd = this.confirmingEnd;
                        // Ending the party takes two presses. The first press uses askEndAction on
                        // confirmingEnd. While confirmingEnd is true, the panel shows the confirm
                        // text and a row with Confirm and Cancel.
                        if ((Boolean) confirmingEnd.getValue()) {
                            composer.a0(-263086408);
                            hl6.b(u86.j(R.string.madar_together_end_confirm, composer), null, 0L, 0L, null, null, 0L, null,
                                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                            // The confirm row repeats the node emission sequence used by the first
                            // row, ending with composer.p(true) before the branch's own closing
                            // call.
                            t45 confirmRowPolicy = s45.a(new dh(12.0F, new zg(0)), rowAlignment, composer, 6);
                            int confirmKeyHash = Long.hashCode(composer.T());
                            xh4 confirmLocalMap = composer.l();
                            ip3 confirmModifier = xh3.Q(composer, modifierRoot);
                            composer.d0();
                            if (composer.S()) {
                                composer.k(nodeFactory);
                            } else {
                                composer.m0();
                            }
                            q26.f(setMeasurePolicy, composer, confirmRowPolicy);
                            q26.f(setLocalMap, composer, confirmLocalMap);
                            r64.u(confirmKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
                            q26.f(setModifier, composer, confirmModifier);
                            String confirmLabel = u86.j(R.string.madar_account_confirm, composer);
                            boolean endChanged = composer.h(scope) | composer.h(viewModel) | composer.f(onDismiss);
                            Object endAction = composer.O();
                            if (endChanged || endAction == empty) {
                                // End and leave both use ExitPartyAction with the same captures.
                                // Only the trailing int differs: 0 here and 1 for a guest leaving.
                                endAction = new ExitPartyAction(viewModel, onDismiss, scope, busy, errorResId, 0);
                                composer.j0(endAction);
                            }
                            OwnTVCommonKt.AccountButton(confirmLabel, (ActionHandler) endAction, null, null, null,
                                    !(Boolean) busy.getValue(), false, null, false, composer, 0, 476);
                            String cancelLabel = u86.j(R.string.madar_account_cancel, composer);
                            // Cancel has no change check because it captures only the
                            // confirmingEnd holder. It is built once, on the first pass when the
                            // read-back value is empty.
                            Object cancelAction = composer.O();
                            if (cancelAction == empty) {
                                cancelAction = new StateFlagAction(confirmingEnd, 3);
                                composer.j0(cancelAction);
                            }
                            OwnTVCommonKt.AccountButton(cancelLabel, (ActionHandler) cancelAction, null, null, null,
                                    !(Boolean) busy.getValue(), false, null, false, composer, 48, 476);
                            composer.p(true);
                            composer.p(false);
                        } else {
                            composer.a0(407170971);
                            String endLabel = u86.j(R.string.madar_together_end, composer);
                            Object askEndAction = composer.O();
                            if (askEndAction == empty) {
                                // This uses the same StateFlagAction class as Cancel, over the
                                // same holder, with a different int argument.
                                askEndAction = new StateFlagAction(confirmingEnd, 4);
                                composer.j0(askEndAction);
                            }
                            OwnTVCommonKt.AccountButton(endLabel, (ActionHandler) askEndAction, null, null, null,
                                    !(Boolean) busy.getValue(), false, null, false, composer, 48, 476);
                            composer.p(false);
                        }
                        composer.p(false);
                    } else {
                        composer.a0(407174834);
                        String leaveLabel = u86.j(R.string.madar_together_leave, composer);
                        boolean leaveChanged = composer.h(scope) | composer.h(viewModel) | composer.f(onDismiss);
                        Object leaveAction = composer.O();
                        if (leaveChanged || leaveAction == empty) {
                            leaveAction = new ExitPartyAction(viewModel, onDismiss, scope, busy, errorResId, 1);
                            composer.j0(leaveAction);
                        }
                        OwnTVCommonKt.AccountButton(leaveLabel, (ActionHandler) leaveAction, null, null, null,
                                !(Boolean) busy.getValue(), false, null, false, composer, 0, 476);
                        composer.p(false);
                    }
                    composer.p(false);
                } else {
                    // With no party, a user whose social flag is off sees only the enable button.
                    // A user with it on sees friend selection when possible, then open invitations
                    // and a refresh button.
                    zw3 socialEnabled = this.socialEnabled;
                    boolean social = (Boolean) socialEnabled.getValue();
                    zw3 friends = this.friends;
                    zw3 invitations = this.invitations;
                    if (!social) {
                        composer.a0(407179839);
                        String enableLabel = u86.j(R.string.madar_account_enable_social, composer);
                        boolean enableChanged = composer.h(scope) | composer.h(session);
                        Object enableAction = composer.O();
                        if (enableChanged || enableAction == empty) {
                            // SocialAction is shared by the enable and refresh buttons, which
                            // differ only in the trailing int: 0 here and 1 for refresh. Both pass
                            // in the social, friends and invitations holders.
                            enableAction = new SocialAction(session, socialEnabled, friends, invitations, scope, busy,
                                    errorResId, 0);
                            composer.j0(enableAction);
                        }
                        OwnTVCommonKt.AccountButton(enableLabel, (ActionHandler) enableAction, null, null, null,
                                !(Boolean) busy.getValue(), false, null, false, composer, 0, 476);
                        composer.p(false);
                    } else {
                        composer.a0(-262018737);
                        // Friend selection and party creation need a non-null room and a non-null
                        // String in metadataMode. Without either, only the invitations and refresh
                        // parts remain.
                        if (room != null && (String) this.metadataMode.getValue() != null) {
                            composer.a0(-262007453);
                            hl6.b(u86.j(R.string.madar_together_select_friends, composer), null, 0L, 0L, null, null, 0L,
                                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                            // An empty friends list still reaches the create button, which then
                            // stays disabled because nothing can be selected.
                            if (((List) friends.getValue()).isEmpty()) {
                                composer.a0(407193491);
                                hl6.b(u86.j(R.string.madar_together_no_friends, composer), null, 0L, 0L, null, null, 0L,
                                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                                composer.p(false);
                            } else {
                                composer.a0(-261849849);
                                composer.p(false);
                            }
                            composer.a0(407196474);
                            zw3 selectedIds = this.selectedIds;
                            // Each friend must have publicId and name. getString throws for a
                            // missing key, and the exception leaves this method through
                            // sneakyThrow.
                            for (Object item : (List) friends.getValue()) {
                                JSONObject friend = (JSONObject) item;
                                String publicId = friend.getString("publicId");
                                String name = friend.getString("name");
                                boolean selected = ((Set) selectedIds.getValue()).contains(publicId);
                                // At most three friends can be invited; already selected ones stay toggleable.
                                boolean enabled = !(Boolean) busy.getValue()
                                        && (((Set) selectedIds.getValue()).size() < 3
                                        || ((Set) selectedIds.getValue()).contains(publicId));
                                // The toggle is keyed only on publicId. selectedIds is captured
                                // but is not part of the change check.
                                boolean idChanged = composer.f(publicId);
                                Object toggleAction = composer.O();
                                if (idChanged || toggleAction == empty) {
                                    toggleAction = new TaskRunner(10, publicId, selectedIds);
                                    composer.j0(toggleAction);
                                }
                                OwnTVCommonKt.AccountButton(name, (ActionHandler) toggleAction, null, null, null, enabled, selected,
                                        null, false, composer, 0, 412);
                            }
                            composer.s();
                            String createLabel = u86.j(R.string.madar_together_create, composer);
                            boolean createChanged = composer.h(scope) | composer.h(viewModel) | composer.h(room)
                                    | composer.h(session);
                            Object createAction = composer.O();
                            if (createChanged || createAction == empty) {
                                // The create handler captures the selection and the social holders
                                // along with the view model, room, session and scope.
                                createAction = new HomeDataLoader(viewModel, room, selectedIds, session, socialEnabled,
                                        friends, invitations, scope, busy, errorResId);
                                composer.j0(createAction);
                            }
                            // Create is enabled when busy is not set and at least one friend is
                            // selected, so a party starts with one to three invitees.
                            OwnTVCommonKt.AccountButton(createLabel, (ActionHandler) createAction, null, null, null,
                                    !ImportHelper.isSet(busy) && !((Set) selectedIds.getValue()).isEmpty(), false, null,
                                    false, composer, 0, 476);
                            composer.s();
                        } else {
                            composer.a0(-261296313);
                            composer.s();
                        }
                        hl6.b(u86.j(R.string.madar_together_invitations, composer), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                        composer.a0(407218506);
                        // JSONObject.isNull is true both for a missing endedAt and for a JSON
                        // null, so either case counts as still open. An empty invitations list
                        // draws only the header and the refresh button.
                        Iterable allInvitations = (List) invitations.getValue();
                        ArrayList openInvitations = new ArrayList<>();
                        for (Object item : allInvitations) {
                            if (((JSONObject) item).isNull("endedAt")) {
                                openInvitations.add(item);
                            }
                        }
                        // The loop walks the filtered copy by index. It reads only from
                        // openInvitations, never from the invitations holder, while drawing.
                        int size = openInvitations.size();
                        int index = 0;
                        while (index < size) {
                            Object item = openInvitations.get(index);
                            index++;
                            JSONObject invitation = (JSONObject) item;
                            // Each line joins the party title and the item title with a middle
                            // dot. A missing key throws JSONException.
                            hl6.b(invitation.getString("title") + " \u00b7 " + invitation.getString("itemTitle"), null, 0L,
                                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                            // Invitations whose memberStatus is invited get Accept and Decline
                            // buttons. Any other status gets a single Join button.
                            if (jk2.h(invitation.getString("memberStatus"), "invited")) {
                                composer.a0(-395659198);
                                t45 inviteRowPolicy = s45.a(new dh(12.0F, new zg(0)), rowAlignment, composer, 6);
                                // This row reads its key hash, local map and insert check through
                                // ik2.B, composer.y and composer.C. The other rows use composer.T,
                                // composer.l and composer.S for the same steps.
                                int inviteKeyHash = Long.hashCode(ik2.B(composer));
                                xh4 inviteLocalMap = composer.y();
                                ip3 inviteModifier = xh3.Q(composer, modifierRoot);
                                composer.d0();
                                if (composer.C()) {
                                    composer.k(nodeFactory);
                                } else {
                                    composer.m0();
                                }
                                q26.f(setMeasurePolicy, composer, inviteRowPolicy);
                                q26.f(setLocalMap, composer, inviteLocalMap);
                                r64.u(inviteKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash);
                                q26.f(setModifier, composer, inviteModifier);
                                String acceptLabel = u86.j(R.string.madar_account_accept, composer);
                                boolean acceptChanged = composer.h(scope) | composer.h(session) | composer.h(invitation);
                                Object acceptAction = composer.O();
                                if (acceptChanged || acceptAction == empty) {
                                    // Accept and decline share SettingsInviteAction with identical
                                    // captures. Only the trailing int differs: 0 for accept and 1
                                    // for decline.
                                    acceptAction = new SettingsInviteAction(session, invitation, socialEnabled, friends,
                                            invitations, scope, busy, errorResId, 0);
                                    composer.j0(acceptAction);
                                }
                                OwnTVCommonKt.AccountButton(acceptLabel, (ActionHandler) acceptAction, null, null, null,
                                        !ImportHelper.isSet(busy), false, null, false, composer, 0, 476);
                                String declineLabel = u86.j(R.string.madar_together_decline, composer);
                                boolean declineChanged = composer.h(scope) | composer.h(session) | composer.h(invitation);
                                Object declineAction = composer.O();
                                if (declineChanged || declineAction == empty) {
                                    declineAction = new SettingsInviteAction(session, invitation, socialEnabled, friends,
                                            invitations, scope, busy, errorResId, 1);
                                    composer.j0(declineAction);
                                }
                                OwnTVCommonKt.AccountButton(declineLabel, (ActionHandler) declineAction, null, null, null,
                                        !ImportHelper.isSet(busy), false, null, false, composer, 0, 476);
                                composer.r();
                                composer.s();
                            } else {
                                composer.a0(-395640368);
                                String joinLabel = u86.j(R.string.madar_together_join, composer);
                                // Join also checks onDismiss and the view model for changes,
                                // because the join handler captures both, unlike accept and
                                // decline.
                                boolean joinChanged = composer.h(scope) | composer.h(session) | composer.h(invitation)
                                        | composer.h(viewModel) | composer.f(onDismiss);
                                Object joinAction = composer.O();
                                if (joinChanged || joinAction == empty) {
                                    joinAction = new HsvColorAction(session, invitation, viewModel, onDismiss, scope, busy,
                                            errorResId);
                                    composer.j0(joinAction);
                                }
                                OwnTVCommonKt.AccountButton(joinLabel, (ActionHandler) joinAction, null, null, null,
                                        !ImportHelper.isSet(busy), false, null, false, composer, 0, 476);
                                composer.s();
                            }
                        }
                        composer.s();
                        // The refresh button sits after the invitations in the social branch and
                        // reuses SocialAction with selector 1.
                        String refreshLabel = u86.j(R.string.madar_together_refresh, composer);
                        boolean refreshChanged = composer.h(scope) | composer.h(session);
                        Object refreshAction = composer.O();
                        if (refreshChanged || refreshAction == empty) {
                            refreshAction = new SocialAction(session, socialEnabled, friends, invitations, scope, busy,
                                    errorResId, 1);
                            composer.j0(refreshAction);
                        }
                        OwnTVCommonKt.AccountButton(refreshLabel, (ActionHandler) refreshAction, null, null, null,
                                !ImportHelper.isSet(busy), false, null, false, composer, 0, 476);
                        composer.s();
                    }
                }
                // Every path through the panel, in a party or not, falls through to this close
                // button. It is disabled while busy is set.
                String closeLabel = u86.j(R.string.madar_together_close, composer);
                // The close handler captures only onDismiss, so that is the only change check
                // before it is rebuilt.
                boolean dismissChanged = composer.f(onDismiss);
                Object closeAction = composer.O();
                if (dismissChanged || closeAction == empty) {
                    closeAction = new DismissAction(12, onDismiss);
                    composer.j0(closeAction);
                }
                OwnTVCommonKt.AccountButton(closeLabel, (ActionHandler) closeAction, null, null, null, !ImportHelper.isSet(busy),
                        false, null, false, composer, 0, 476);
                // This is the last call on the column's path, reached after the close button on
                // every branch.
                composer.r();
            } else {
                // This is the skip path taken when composer.R returned false. No text or buttons
                // are emitted.
                composer.U();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the throw only satisfies the compiler. The caught
            // Throwable propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * o is the single entry point. Variant 0 runs content, and any other value runs extra4. The
     * constructors set only 0 or 1.
     */
    @Override
    public final Object o(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                return content(composerArg, changedArg);
            default:
                return extra4(composerArg, changedArg);
        }
    }

    /**
     * The method casts the fields to the item constructor's types and checks composer.R the same
     * way content does. It computes the item's display flags, builds or reuses one handler per
     * panel action, and passes all of them to ComposeHelpers.renderPanel in a fixed positional
     * order.
     */
    private final Object extra4(Object composerArg, Object changedArg) {
        Scope item = (Scope) this.session;
        CoroutineFlow metadata = (CoroutineFlow) this.room;
        SeriesRepositoryImpl actions = (SeriesRepositoryImpl) this.navigator;
        TogetherViewModel viewModel = (TogetherViewModel) this.viewModel;
        String label = (String) this.onDismiss;
        zw3 extraState1 = (zw3) this.extra1;
        zw3 extraState2 = (zw3) this.extra2;
        zw3 extraState3 = (zw3) this.extra3;
        ty1 composer = (ty1) composerArg;
        int changed = (Integer) changedArg;
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            String name = item.name;
            // The item counts as selected when the Set held in state contains item.id.
            boolean selected = ((Set) this.state.getValue()).contains(item.id);
            zw3 filterState = this.busy;
            // The category flag is true for a provider or custom category filter, or for the
            // FavoritesFilter instance. The watch-history flag is true only for the
            // WatchHistoryFilter instance, so the two flags cannot both be true.
            boolean categoryFilter = filterState.getValue() instanceof ProviderCategoryFilter
                    || filterState.getValue() instanceof CustomCategoryFilter
                    || jk2.h(filterState.getValue(), FavoritesFilter.INSTANCE);
            boolean watchHistory = jk2.h(filterState.getValue(), WatchHistoryFilter.INSTANCE);
            g66 metadataMode = this.metadataMode;
            // showMetadata is true only when enrich is on and metadata is non-null. When it is
            // false, metadataText stays null. enrichEnabled is read separately and is passed even
            // when metadata is null.
            boolean showMetadata = ((MetadataMode) metadataMode.getValue()).getEnrich() && metadata != null;
            boolean enrich = ((MetadataMode) metadataMode.getValue()).getEnrich();
            String metadataText = null;
            if (enrich && metadata != null) {
                metadataText = metadata.metadataText;
            }
            boolean enrichEnabled = ((MetadataMode) metadataMode.getValue()).getEnrich();
            boolean itemChanged = composer.f(item);
            Object selectAction = composer.O();
            zw3 panelState = this.confirmingEnd;
            Object empty = Composer.Companion.getEmpty();
            if (itemChanged || selectAction == empty) {
                // The two SelectAction handlers both capture the item and panelState. This one
                // also takes the socialEnabled holder with selector 0, and the other takes
                // extraState2 with selector 1.
                selectAction = new SelectAction(item, panelState, this.socialEnabled, 0);
                composer.j0(selectAction);
            }
            ActionHandler onSelect = (ActionHandler) selectAction;
            boolean firstToggleChanged = composer.h(actions) | composer.f(item);
            Object firstToggle = composer.O();
            if (firstToggleChanged || firstToggle == empty) {
                // The four ToggleFilterAction handlers share the same captures and change checks.
                // They differ only in the trailing int, 0 to 3.
                firstToggle = new ToggleFilterAction(actions, item, panelState, 0);
                composer.j0(firstToggle);
            }
            ActionHandler onFirstToggle = (ActionHandler) firstToggle;
            // Only a well-formed UUID enables the related action.
            String uuid = item.uuid;
            // UUID.fromString throws IllegalArgumentException for malformed text. The failure is
            // wrapped in Result.Failure and then turned into a null uuid. For example, "abc"
            // yields onUuid = null, and so does a null item.uuid.
            if (uuid != null) {
                Object parsed;
                try {
                    parsed = UUID.fromString(uuid);
                } catch (Throwable e) {
                    parsed = new Result.Failure(e);
                }
                if (parsed instanceof Result.Failure) {
                    uuid = null;
                }
            } else {
                uuid = null;
            }
            ActionHandler onUuid;
            // The null arm still calls composer.a0 and composer.p with its own constant, so both
            // arms keep the same structure.
            if (uuid == null) {
                composer.a0(-1987285714);
                composer.p(false);
                onUuid = null;
            } else {
                composer.a0(-1987285713);
                boolean uuidChanged = composer.f(uuid);
                Object uuidAction = composer.O();
                if (uuidChanged || uuidAction == empty) {
                    // The UUID handler is keyed only on the validated uuid string and captures the
                    // friends and panel holders.
                    uuidAction = new TextAction(uuid, this.friends, panelState, 2);
                    composer.j0(uuidAction);
                }
                onUuid = (ActionHandler) uuidAction;
                composer.p(false);
            }
            boolean filterActionChanged = composer.h(actions) | composer.f(item) | composer.f(filterState);
            Object filterAction = composer.O();
            if (filterActionChanged || filterAction == empty) {
                // This handler's change check also covers filterState, which it captures along
                // with the repository, the item and panelState.
                filterAction = new ViewActionTask(actions, item, panelState, filterState, 17);
                composer.j0(filterAction);
            }
            ActionHandler onFilterAction = (ActionHandler) filterAction;
            zw3 errorState = this.errorResId;
            boolean settingsChanged = composer.f(filterState) | composer.h(actions) | composer.f(errorState)
                    | composer.f(item);
            Object settingsAction = composer.O();
            if (settingsChanged || settingsAction == empty) {
                // The settings handler captures the most holders in this method, including
                // extraState1, invitations and selectedIds, and its change check covers
                // filterState and errorState.
                settingsAction = new SettingsActionTask(actions, item, filterState, this.invitations, errorState,
                        this.selectedIds, extraState1, panelState, 4);
                composer.j0(settingsAction);
            }
            ActionHandler onSettings = (ActionHandler) settingsAction;
            boolean secondToggleChanged = composer.h(actions) | composer.f(item);
            Object secondToggle = composer.O();
            if (secondToggleChanged || secondToggle == empty) {
                secondToggle = new ToggleFilterAction(actions, item, panelState, 1);
                composer.j0(secondToggle);
            }
            ActionHandler onSecondToggle = (ActionHandler) secondToggle;
            boolean thirdToggleChanged = composer.h(actions) | composer.f(item);
            Object thirdToggle = composer.O();
            if (thirdToggleChanged || thirdToggle == empty) {
                thirdToggle = new ToggleFilterAction(actions, item, panelState, 2);
                composer.j0(thirdToggle);
            }
            ActionHandler onThirdToggle = (ActionHandler) thirdToggle;
            boolean fourthToggleChanged = composer.h(actions) | composer.f(item);
            Object fourthToggle = composer.O();
            if (fourthToggleChanged || fourthToggle == empty) {
                fourthToggle = new ToggleFilterAction(actions, item, panelState, 3);
                composer.j0(fourthToggle);
            }
            ActionHandler onFourthToggle = (ActionHandler) fourthToggle;
            boolean listChanged = composer.f(viewModel) | composer.f(label) | composer.h(actions) | composer.f(item);
            Object listAction = composer.O();
            if (listChanged || listAction == empty) {
                // The list handler captures the view model and the label stored in the onDismiss
                // field, and it is rebuilt when either changes.
                listAction = new ListAction(viewModel, label, actions, item, panelState);
                composer.j0(listAction);
            }
            ActionHandler onList = (ActionHandler) listAction;
            boolean secondSelectChanged = composer.f(item);
            Object secondSelect = composer.O();
            if (secondSelectChanged || secondSelect == empty) {
                secondSelect = new SelectAction(item, panelState, extraState2, 1);
                composer.j0(secondSelect);
            }
            ActionHandler onSecondSelect = (ActionHandler) secondSelect;
            Object updateAction = composer.O();
            // The update and fetch handlers capture only holders, so they have no change checks.
            // They are built on the first pass, when the read-back value is empty.
            if (updateAction == empty) {
                updateAction = new SettingsUpdateAction(panelState, extraState3, 12);
                composer.j0(updateAction);
            }
            CoroutineResumer onUpdate = (CoroutineResumer) updateAction;
            Object fetchAction = composer.O();
            if (fetchAction == empty) {
                fetchAction = new FetchAction(panelState, 19);
                composer.j0(fetchAction);
            }
            // The argument order must match renderPanel's parameters exactly: name and five flags,
            // the metadata text, enrichEnabled, then the handlers. onUuid may be null.
            ComposeHelpers.renderPanel(name, selected, categoryFilter, watchHistory, showMetadata, metadataText,
                    enrichEnabled, onSelect, onFirstToggle, onUuid, onFilterAction, onSettings, onSecondToggle,
                    onThirdToggle, onFourthToggle, onList, onSecondSelect, onUpdate, (ActionHandler) fetchAction, composer, 0);
        } else {
            // When composer.R returns false, only composer.U() runs and no panel is rendered.
            composer.U();
        }
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions (such as JSON parse errors) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as-is. The method never
        // returns normally. Its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
