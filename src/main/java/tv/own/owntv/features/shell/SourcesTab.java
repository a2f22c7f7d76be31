package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

import tv.own.owntv.core.model.SourceType;
import tv.own.owntv.core.settings.EpgAutoRefresh;
import tv.own.owntv.core.settings.PlaylistAutoRefresh;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.settings.SetAddModeAction;
import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.features.setup.SourceCreateAction;
import tv.own.owntv.features.setup.SourceKindSetter;

import unnamed.Analytics;
import unnamed.Channel;
import unnamed.EpgSettings;
import unnamed.GuideSource;
import unnamed.PlaylistRefreshSetting;
import unnamed.SourceSyncAction;
import unnamed.StreamRepository;
import unnamed.e84;
import unnamed.f84;
import unnamed.lz5;
import unnamed.ty1;
import unnamed.vw6;
import unnamed.ww6;
import unnamed.zw3;

/**
 * The settings' SOURCES tab: the active profile's sources, each with its re-sync now (the sources list's
 * SourceSyncAction, kind 0, on the settings screen's StreamRepository: the source is fetched again with its
 * favourites, history and progress kept) and its playlist auto refresh (SettingsRepository.playlistAutoRefresh,
 * one button per PlaylistAutoRefresh mode; MANUAL keeps the source's interval, 24 hours by default); then the
 * guide-only (EPG) sources, each with its auto refresh (SettingsRepository.epgAutoRefresh, one button per EpgAutoRefresh).
 * A source's Edit opens the source form (the wizard's fields) filled with it; Save stores it through SourceCreateAction
 * (a new row that takes over the old one's profiles, content, user data and settings, then synced). Add opens the
 * form empty (SetAddModeAction's manual mode); its Save stores a new source for the active profile, then synced.
 */
public final class SourcesTab {
    private SourcesTab() {
    }

    /**
     * The source form of an edited source, the fields that SourceCreateAction reads; its kind is the wizard's SourceKind
     * (set through SourceKindSetter: 0 Xtream, 1 M3U, 2 Stalker).
     */
    static final class Form {
        final zw3 editing = lz5.l(null);
        /** The add mode (AddMode.MANUAL while a new source is typed), else null. */
        final zw3 adding = lz5.l(null);
        final zw3 saving = lz5.l(null);
        final zw3 kind = lz5.l(null);
        final zw3 name = lz5.l("");
        final zw3 xtreamUrl = lz5.l("");
        final zw3 username = lz5.l("");
        final zw3 password = lz5.l("");
        final zw3 m3uUrl = lz5.l("");
        final zw3 stalkerUrl = lz5.l("");
        final zw3 stalkerMac = lz5.l("");
        final zw3 stalkerSerial = lz5.l("");
        final zw3 stalkerDeviceId = lz5.l("");
        final zw3 stalkerDeviceId2 = lz5.l("");
        final zw3 stalkerSignature = lz5.l("");
        final zw3 epgUrl = lz5.l("");

        /** Fills the form with {@code source}'s fields. */
        void open(Channel source) {
            int kindOf = source.type == SourceType.XTREAM ? 0 : source.type == SourceType.M3U ? 1 : 2;
            new SourceKindSetter(false, kind, kindOf).invoke();
            name.setValue(source.name);
            zw3[] urls = {xtreamUrl, m3uUrl, stalkerUrl};
            for (int i = 0; i < urls.length; i++) {
                urls[i].setValue(i == kindOf ? source.url : "");
            }
            username.setValue(orEmpty(source.username));
            password.setValue(orEmpty(source.password));
            stalkerMac.setValue(orEmpty(source.mac));
            stalkerSerial.setValue(orEmpty(source.stalkerSerialNumber));
            stalkerDeviceId.setValue(orEmpty(source.stalkerDeviceId));
            stalkerDeviceId2.setValue(orEmpty(source.stalkerDeviceId2));
            stalkerSignature.setValue(orEmpty(source.stalkerSignature));
            epgUrl.setValue(orEmpty(source.epgUrl));
            editing.setValue(source);
        }

        /** Opens the form empty for a new source (Xtream first), as SetAddModeAction's manual mode. */
        void openNew() {
            new SourceKindSetter(false, kind, 0).invoke();
            for (zw3 field : new zw3[] {name, xtreamUrl, username, password, m3uUrl, stalkerUrl, stalkerMac, stalkerSerial,
                    stalkerDeviceId, stalkerDeviceId2, stalkerSignature, epgUrl}) {
                field.setValue("");
            }
            editing.setValue(null);
            new SetAddModeAction(adding).a(null);
        }

        boolean isOpen() {
            return editing.getValue() != null || adding.getValue() != null;
        }

        /** The kind's fields and the EPG URL; Save stores the source again through SourceCreateAction and closes the form. */
        void compose(ty1 c, e84 colors, vw6 type, StreamRepository repository) {
            int current = ((Enum<?>) kind.getValue()).ordinal();
            String[] kinds = {"XTREAM", "M3U", "STALKER"};
            for (int i = 0; i < kinds.length; i++) {
                ShellScreen.button(c, kinds[i], i == current, new SourceKindSetter(false, kind, i)::invoke);
            }
            ShellScreen.field(c, colors, type, "Source name", name, false);
            c.startReplaceGroup(5030 + current);
            if (current == 0) {
                ShellScreen.field(c, colors, type, "Server URL", xtreamUrl, false);
                ShellScreen.field(c, colors, type, "Username", username, false);
                ShellScreen.field(c, colors, type, "Password", password, false);
            } else if (current == 1) {
                ShellScreen.field(c, colors, type, "Playlist URL", m3uUrl, false);
            } else {
                ShellScreen.field(c, colors, type, "Portal URL", stalkerUrl, false);
                ShellScreen.field(c, colors, type, "MAC address", stalkerMac, false);
                ShellScreen.field(c, colors, type, "Serial number", stalkerSerial, false);
                ShellScreen.field(c, colors, type, "Device ID", stalkerDeviceId, false);
                ShellScreen.field(c, colors, type, "Device ID 2", stalkerDeviceId2, false);
                ShellScreen.field(c, colors, type, "Signature", stalkerSignature, false);
            }
            c.endReplaceGroup();
            ShellScreen.field(c, colors, type, "EPG URL", epgUrl, false);
            SourceCreateAction save = new SourceCreateAction(saving, ViewModelKt.getViewModelScope(repository),
                    (Channel) editing.getValue(), epgUrl, kind, name, xtreamUrl, username, password, m3uUrl, stalkerUrl,
                    stalkerMac, stalkerSerial, stalkerDeviceId, stalkerDeviceId2, stalkerSignature,
                    ShellModels.get(Analytics.class));
            ShellScreen.button(c, "Save", false, () -> {
                save.invoke();
                editing.setValue(null);
                adding.setValue(null);
                return Unit.INSTANCE;
            });
            ShellScreen.button(c, "Cancel", false, () -> {
                editing.setValue(null);
                adding.setValue(null);
                return Unit.INSTANCE;
            });
        }

        private static String orEmpty(String value) {
            return value == null ? "" : value;
        }
    }

    @SuppressWarnings("unchecked")
    public static void tab(ComponentActivity activity, ty1 c) {
        e84 colors = (e84) c.j(f84.a);
        vw6 type = (vw6) c.j(ww6.a);
        StreamRepository repository = SettingsPage.settingsModel(activity);
        SettingsRepository settings = repository.getPreferences();
        Object sourcesFlow = SetupComponents.remember(c, ShellModels::profileSources);
        Object modesFlow = SetupComponents.remember(c, settings::playlistAutoRefresh);
        State<?> sources = SnapshotStateKt.collectAsState((Flow<Object>) sourcesFlow, Collections.emptyList(),
                EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0);
        State<?> modes = SnapshotStateKt.collectAsState((Flow<Object>) modesFlow, Collections.emptyMap(),
                EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0);
        // The row states that the sources list hands its sync buttons: the focused source id and the rows' map.
        zw3 focused = (zw3) SetupComponents.remember(c, () -> lz5.l(null));
        zw3 rows = (zw3) SetupComponents.remember(c, () -> lz5.l(Collections.emptyMap()));
        Form form = (Form) SetupComponents.remember(c, Form::new);
        List<?> list = (List<?>) sources.getValue();
        for (int index = 0; index < list.size(); index++) {
            Channel source = (Channel) list.get(index);
            c.startMovableGroup(5000, source.id);
            ShellScreen.text(c, source.name, colors.i, type.j);
            SourceSyncAction resync = new SourceSyncAction(source, index, repository, focused, rows, 0);
            ShellScreen.button(c, "Re-sync now", false, resync::invoke);
            ShellScreen.button(c, "Edit", false, () -> {
                form.open(source);
                return Unit.INSTANCE;
            });
            PlaylistRefreshSetting current = ((Map<Long, PlaylistRefreshSetting>) modes.getValue()).get(source.id);
            PlaylistRefreshSetting shown = current == null ? PlaylistRefreshSetting.defaultSetting() : current;
            ShellScreen.text(c, "Playlist auto refresh", colors.j, type.k);
            for (PlaylistAutoRefresh mode : PlaylistAutoRefresh.values()) {
                int hours = shown.hours > 0 ? shown.hours : PlaylistRefreshSetting.DEFAULT_HOURS;
                ShellScreen.button(c, mode == PlaylistAutoRefresh.MANUAL ? mode.name() + " " + hours + "h" : mode.name(),
                        mode == shown.mode, () -> {
                            settings.setPlaylistAutoRefresh(source.id, new PlaylistRefreshSetting(mode, hours));
                            return Unit.INSTANCE;
                        });
            }
            c.endMovableGroup();
        }
        ShellScreen.button(c, "Add", false, () -> {
            form.openNew();
            return Unit.INSTANCE;
        });
        c.startReplaceGroup(5020);
        if (form.isOpen()) {
            form.compose(c, colors, type, repository);
        }
        c.endReplaceGroup();
        // The guide-only (EPG) sources, each with its auto refresh (SettingsRepository.epgAutoRefresh; OFF unless set).
        Object epgFlow = SetupComponents.remember(c, settings::epgAutoRefresh);
        State<?> epgModes = SnapshotStateKt.collectAsState((Flow<Object>) epgFlow, Collections.emptyMap(),
                EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0);
        List<EpgSettings> guides = (List<EpgSettings>) SetupComponents.remember(c,
                () -> ShellModels.get(GuideSource.class).sources());
        for (EpgSettings guide : guides) {
            c.startMovableGroup(5010, guide.id);
            ShellScreen.text(c, guide.name, colors.i, type.j);
            ShellScreen.text(c, "EPG auto refresh", colors.j, type.k);
            EpgAutoRefresh current = ((Map<Long, EpgAutoRefresh>) epgModes.getValue()).get(guide.id);
            for (EpgAutoRefresh mode : EpgAutoRefresh.values()) {
                ShellScreen.button(c, mode.name(), mode == (current == null ? EpgAutoRefresh.OFF : current), () -> {
                    settings.setEpgAutoRefresh(guide.id, mode);
                    return Unit.INSTANCE;
                });
            }
            c.endMovableGroup();
        }
    }
}
