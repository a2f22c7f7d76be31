/*
 * Submits the setup form. invoke reads the current SourceKind and routes the matching zw3 form
 * values to one of three handlers. Xtream values go to a SyncHandler with twelve arguments, M3U
 * values to a Function6, and Stalker values to an optional Function13. Values are read when invoke
 * runs, not when the action is built, so the latest edits are sent. The fields are shared across
 * kinds, and each branch reads only the ones its handler takes; for example, xtreamUrl is ignored
 * for M3U.
 */
package tv.own.owntv.features.setup;

import tv.own.owntv.core.sync.SyncScopeChoice;

import unnamed.ActionHandler;
import kotlin.jvm.functions.Function13;
import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import unnamed.zw3;
import unnamed.Preconditions;
import unnamed.SyncHandler;
import unnamed.ContentSelection;

public final class SourceSyncAction implements ActionHandler {

    public final SyncHandler xtreamHandler;

    public final Function6 m3uHandler;

    /**
     * May be null; then the Stalker branch calls nothing and invoke still returns Unit.
     */
    public final Function13 stalkerHandler;

    public final zw3 kind;

    public final zw3 name;

    public final zw3 xtreamUrl;

    public final zw3 username;

    public final zw3 password;

    public final zw3 epgUrl;

    public final zw3 outputUrl;

    public final zw3 options;

    public final zw3 syncScope;

    public final zw3 episodeScope;

    public final zw3 vodScope;

    public final zw3 autoRefresh;

    public final zw3 xtreamToggle;

    public final zw3 m3uUrl;

    public final zw3 stalkerUrl;

    public final zw3 stalkerMac;

    public final zw3 stalkerSerial;

    public final zw3 stalkerDeviceId;

    public final zw3 stalkerDeviceId2;

    public final zw3 stalkerSignature;

    public SourceSyncAction(SyncHandler xtreamHandler, Function6 m3uHandler, Function13 stalkerHandler, zw3 kind, zw3 name, zw3 xtreamUrl, zw3 username, zw3 password, zw3 epgUrl, zw3 outputUrl, zw3 options, zw3 syncScope, zw3 episodeScope, zw3 vodScope, zw3 autoRefresh, zw3 xtreamToggle, zw3 m3uUrl, zw3 stalkerUrl, zw3 stalkerMac, zw3 stalkerSerial, zw3 stalkerDeviceId, zw3 stalkerDeviceId2, zw3 stalkerSignature) {
        this.xtreamHandler = xtreamHandler;
        this.m3uHandler = m3uHandler;
        this.stalkerHandler = stalkerHandler;
        this.kind = kind;
        this.name = name;
        this.xtreamUrl = xtreamUrl;
        this.username = username;
        this.password = password;
        this.epgUrl = epgUrl;
        this.outputUrl = outputUrl;
        this.options = options;
        this.syncScope = syncScope;
        this.episodeScope = episodeScope;
        this.vodScope = vodScope;
        this.autoRefresh = autoRefresh;
        this.xtreamToggle = xtreamToggle;
        this.m3uUrl = m3uUrl;
        this.stalkerUrl = stalkerUrl;
        this.stalkerMac = stalkerMac;
        this.stalkerSerial = stalkerSerial;
        this.stalkerDeviceId = stalkerDeviceId;
        this.stalkerDeviceId2 = stalkerDeviceId2;
        this.stalkerSignature = stalkerSignature;
    }

    @Override
    public final Object invoke() {
        // A null kind would throw NullPointerException on ordinal() before any handler runs.
        SourceKind sourceKind = (SourceKind) this.kind.getValue();
        int i = sourceKind.ordinal();
        switch (i) {
            case 0: {
                String str = (String) this.name.getValue();
                String str2 = (String) this.xtreamUrl.getValue();
                String str3 = (String) this.username.getValue();
                String str4 = (String) this.password.getValue();
                String str5 = (String) this.epgUrl.getValue();
                String str6 = (String) this.outputUrl.getValue();
                ContentSelection syncOptions = (ContentSelection) this.options.getValue();
                SyncScopeChoice syncScopeChoice = (SyncScopeChoice) this.syncScope.getValue();
                SyncScopeChoice syncScopeChoice2 = (SyncScopeChoice) this.episodeScope.getValue();
                SyncScopeChoice syncScopeChoice3 = (SyncScopeChoice) this.vodScope.getValue();
                Boolean refresh = (Boolean) this.autoRefresh.getValue();
                // Unboxing the Boolean states makes a null value throw NullPointerException here,
                // before the handler is called; the values passed on stay boxed.
                refresh.booleanValue();
                Boolean toggle = (Boolean) this.xtreamToggle.getValue();
                toggle.booleanValue();
                // Argument order must match the handler's parameter list: name, URL, username,
                // password, EPG URL, output URL, options, the three scopes, auto refresh, then
                // toggle. Swapping two strings would not be caught by the compiler.
                this.xtreamHandler.invoke(str, str2, str3, str4, str5, str6, syncOptions, syncScopeChoice, syncScopeChoice2, syncScopeChoice3, refresh, toggle);
                break;
            }
            case 1: {
                String str = (String) this.name.getValue();
                String str2 = (String) this.m3uUrl.getValue();
                String str3 = (String) this.epgUrl.getValue();
                String str4 = (String) this.outputUrl.getValue();
                ContentSelection syncOptions = (ContentSelection) this.options.getValue();
                Boolean refresh = (Boolean) this.autoRefresh.getValue();
                refresh.booleanValue();
                // Order is name, M3U URL, EPG URL, output URL, options, auto refresh; the output
                // URL is sent here but not in the Stalker call.
                this.m3uHandler.invoke(str, str2, str3, str4, syncOptions, refresh);
                break;
            }
            case 2: {
                Function13 handler = this.stalkerHandler;
                if (handler != null) {
                    String str = (String) this.name.getValue();
                    String str2 = (String) this.stalkerUrl.getValue();
                    String str3 = (String) this.stalkerMac.getValue();
                    String str4 = (String) this.stalkerSerial.getValue();
                    String str5 = (String) this.stalkerDeviceId.getValue();
                    String str6 = (String) this.stalkerDeviceId2.getValue();
                    String str7 = (String) this.stalkerSignature.getValue();
                    String str8 = (String) this.epgUrl.getValue();
                    ContentSelection syncOptions = (ContentSelection) this.options.getValue();
                    Boolean refresh = (Boolean) this.autoRefresh.getValue();
                    refresh.booleanValue();
                    // Unlike the Xtream call, Stalker puts the EPG URL after the device fields and
                    // the three scope choices last, and sends no output URL.
                    handler.invoke(str, str2, str3, str4, str5, str6, str7, str8, syncOptions, refresh, (SyncScopeChoice) this.syncScope.getValue(), (SyncScopeChoice) this.episodeScope.getValue(), (SyncScopeChoice) this.vodScope.getValue());
                }
                break;
            }
            default:
                // Only reachable if SourceKind gains a constant; in that case null is returned
                // instead of Unit.
                Preconditions.unreachable();
                return null;
        }
        return Unit.INSTANCE;
    }
}
