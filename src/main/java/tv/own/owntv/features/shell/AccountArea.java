package tv.own.owntv.features.shell;

import android.content.Context;
import android.os.Build;

import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.madar.MadarAccountTab;

import unnamed.AccountProfileChoice;
import unnamed.AccountResetAction;
import unnamed.BridgeServer;
import unnamed.NativeSession;
import unnamed.e84;
import unnamed.lz5;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.zw3;

/**
 * The account screen, opened by Settings' Account button (job 17): the signed-in account and the
 * first commit's tabs (MadarAccountTab, chosen through AccountResetAction cases 1-3). PROFILES lists
 * the account's profiles as last read (the session's profile cache), each a choice that switches to
 * it (AccountProfileChoice, the active one marked); DEVICES shows this device as sign-in names it
 * (the account's other devices are listed by no call that a file shows); FRIENDS shows nothing (the
 * friend calls, FriendActions.kt, stay out). Sign out ends the session (NativeSession.logout) and
 * drops the bridge's playback state.
 */
final class AccountArea {
    private AccountArea() {
    }

    static void entry(Context context, ty1 c, e84 colors, vw6 type) {
        zw3 open = (zw3) SetupComponents.remember(c, () -> lz5.l(Boolean.FALSE));
        ShellScreen.button(c, "Account", Boolean.TRUE.equals(open.getValue()), () -> {
            open.setValue(!Boolean.TRUE.equals(open.getValue()));
            return Unit.INSTANCE;
        });
        c.startReplaceGroup(5000);
        if (Boolean.TRUE.equals(open.getValue())) {
            area(context, c, colors, type);
        }
        c.endReplaceGroup();
    }

    private static void area(Context context, ty1 c, e84 colors, vw6 type) {
        BridgeServer bridge = BridgeServer.getInstance(context);
        NativeSession session = bridge.getApi();
        zw3 tab = (zw3) SetupComponents.remember(c, () -> lz5.l(MadarAccountTab.PROFILES));
        zw3 browse = (zw3) SetupComponents.remember(c, () -> lz5.l(null));
        zw3 dialog = (zw3) SetupComponents.remember(c, () -> lz5.l(0));
        zw3 busy = (zw3) SetupComponents.remember(c, () -> lz5.l(Boolean.FALSE));
        zw3 error = (zw3) SetupComponents.remember(c, () -> lz5.l(""));
        zw3 signedIn = (zw3) SetupComponents.remember(c, () -> lz5.l(session.getToken() != null));
        if (!Boolean.TRUE.equals(signedIn.getValue()) || session.getToken() == null) {
            ShellScreen.text(c, "Not signed in", colors.j, type.k);
            return;
        }
        ShellScreen.text(c, "Account " + session.getAccountId(), colors.i, type.j);
        for (MadarAccountTab each : MadarAccountTab.values()) {
            c.startMovableGroup(5001, each);
            AccountResetAction choose = new AccountResetAction(tab, browse, dialog, 1 + each.ordinal());
            ShellScreen.button(c, each.name(), each == tab.getValue(), choose::invoke);
            c.endMovableGroup();
        }
        MadarAccountTab shown = (MadarAccountTab) tab.getValue();
        c.startReplaceGroup(5002 + shown.ordinal());
        if (shown == MadarAccountTab.PROFILES) {
            List<JSONObject> profiles = session.getProfileCache().readAll();
            for (JSONObject profile : profiles) {
                String id = profile.optString("id");
                c.startMovableGroup(5010, id);
                ShellScreen.button(c, profile.optString("name", id), session.isActive(id), () -> {
                    AccountProfileChoice.choose(bridge.getScope(), context, profile, busy, error, null);
                    return Unit.INSTANCE;
                });
                c.endMovableGroup();
            }
        } else if (shown == MadarAccountTab.DEVICES) {
            ShellScreen.text(c, (Build.MODEL == null ? "Android TV" : Build.MODEL) + " (" + session.getDeviceId() + ")",
                    colors.i, type.k);
        }
        c.endReplaceGroup();
        c.startReplaceGroup(5005);
        if (!((String) error.getValue()).isEmpty()) {
            ShellScreen.text(c, (String) error.getValue(), colors.j, type.k);
        }
        c.endReplaceGroup();
        ShellScreen.button(c, "Sign out", false, () -> {
            AccountProfileChoice.signOut(bridge, () -> signedIn.setValue(Boolean.FALSE));
            return Unit.INSTANCE;
        });
    }
}
