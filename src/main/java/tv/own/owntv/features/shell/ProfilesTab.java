package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.setup.SetupComponents;

import unnamed.ChunkHasher;
import unnamed.ProfileEntity;
import unnamed.e84;
import unnamed.f84;
import unnamed.lz5;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.zw3;

/**
 * The settings' PROFILES tab: the profiles, the active one marked, each marked Kids or PIN as its row holds;
 * a pick makes it the active profile (SettingsRepository.setActiveProfileId, on which HomeViewModel's startup
 * jobs 4 and 5 go back to Home and sync it). A profile with a PIN is switched to only with its PIN typed first:
 * the hash of what is typed must be its pinHash (the hash that SyncManager.registerItem keeps, ChunkHasher.hash),
 * else "Wrong PIN" shows. A new profile: a name, an optional PIN and the kids flag, registered through
 * SyncManager.registerItem (no avatar).
 */
public final class ProfilesTab {
    private ProfilesTab() {
    }

    @SuppressWarnings("unchecked")
    public static void tab(ComponentActivity activity, ty1 c) {
        e84 colors = (e84) c.j(f84.a);
        vw6 type = (vw6) c.j(ww6.a);
        SettingsRepository settings = ShellModels.get(SettingsRepository.class);
        Object profilesFlow = SetupComponents.remember(c, () -> ShellModels.get(OwnTVDatabase.class).profileDao().observeAll());
        Object activeFlow = SetupComponents.remember(c, settings::getActiveProfileId);
        State<?> profiles = SnapshotStateKt.collectAsState((Flow<Object>) profilesFlow, Collections.emptyList(),
                EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0);
        State<?> active = SnapshotStateKt.collectAsState((Flow<Object>) activeFlow, -1L,
                EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0);
        zw3 enteredPin = (zw3) SetupComponents.remember(c, () -> lz5.l(""));
        zw3 message = (zw3) SetupComponents.remember(c, () -> lz5.l(""));
        zw3 name = (zw3) SetupComponents.remember(c, () -> lz5.l(""));
        zw3 newPin = (zw3) SetupComponents.remember(c, () -> lz5.l(""));
        zw3 kids = (zw3) SetupComponents.remember(c, () -> lz5.l(Boolean.FALSE));
        long activeId = ((Number) active.getValue()).longValue();
        for (ProfileEntity profile : (List<ProfileEntity>) profiles.getValue()) {
            c.startMovableGroup(5100, profile.id);
            ShellScreen.button(c, profile.name, profile.id == activeId, () -> {
                String typed = (String) enteredPin.getValue();
                if (profile.id != activeId && profile.pinHash != null && !profile.pinHash.equals(ChunkHasher.hash(typed))) {
                    message.setValue("Wrong PIN");
                } else {
                    message.setValue("");
                    enteredPin.setValue("");
                    settings.setActiveProfileId(profile.id);
                }
                return Unit.INSTANCE;
            });
            c.startReplaceGroup(5101);
            if (profile.isKids || profile.pinHash != null) {
                ShellScreen.text(c, profile.isKids && profile.pinHash != null ? "Kids, PIN" : profile.isKids ? "Kids" : "PIN",
                        colors.j, type.k);
            }
            c.endReplaceGroup();
            c.endMovableGroup();
        }
        ShellScreen.field(c, colors, type, "Profile PIN", enteredPin, false);
        c.startReplaceGroup(5102);
        if (!((String) message.getValue()).isEmpty()) {
            ShellScreen.text(c, (String) message.getValue(), colors.i, type.k);
        }
        c.endReplaceGroup();
        ShellScreen.field(c, colors, type, "New profile name", name, false);
        ShellScreen.field(c, colors, type, "New profile PIN", newPin, false);
        boolean kidsOn = (Boolean) kids.getValue();
        ShellScreen.button(c, "Kids profile", kidsOn, () -> {
            kids.setValue(!kidsOn);
            return Unit.INSTANCE;
        });
        ShellScreen.button(c, "Add profile", false, () -> {
            String typed = ((String) name.getValue()).trim();
            if (!typed.isEmpty()) {
                SettingsTabsSupport.addProfile(SettingsTabsSupport.wizard(activity), typed, (String) newPin.getValue(),
                        (Boolean) kids.getValue(), SetupComponents.resume(id -> {
                            name.setValue("");
                            newPin.setValue("");
                            kids.setValue(Boolean.FALSE);
                            return Unit.INSTANCE;
                        }));
            }
            return Unit.INSTANCE;
        });
    }
}
