/*
 * Creates or replaces a stored source from the setup form. invoke reads every zw3 form field at
 * call time and builds a Channel record for the selected SourceKind. It then marks the work as
 * started by putting a CreatedSourceName into createdSource. Finally it launches a
 * SourceCreateCoroutine in the given scope, passing the repository, the record, the display name
 * and that same state.
 */
package tv.own.owntv.features.setup;

import kotlinx.coroutines.CoroutineScope;
import tv.own.owntv.core.model.SourceType;

import unnamed.ActionHandler;
import unnamed.Channel;
import unnamed.CoroutineBuilder;
import unnamed.CreatedSource;
import unnamed.CreatedSourceName;
import unnamed.zw3;
import unnamed.Preconditions;
import unnamed.SourceCreateCoroutine;
import unnamed.SourceRepository;
import unnamed.StringSearch;
import kotlin.Unit;

public final class SourceCreateAction implements ActionHandler {

    /**
     * Acts as the in-progress flag: invoke does nothing while it holds a non-null value, and the
     * launched coroutine also receives it.
     */
    public final zw3 createdSource;

    public final CoroutineScope scope;

    public final Channel existingSource;

    public final zw3 epgUrl;

    public final zw3 kind;

    public final zw3 name;

    public final zw3 xtreamUrl;

    public final zw3 username;

    public final zw3 password;

    public final zw3 m3uUrl;

    public final zw3 stalkerUrl;

    public final zw3 stalkerMac;

    public final zw3 stalkerSerial;

    public final zw3 stalkerDeviceId;

    public final zw3 stalkerDeviceId2;

    public final zw3 stalkerSignature;

    public final SourceRepository repository;

    public SourceCreateAction(zw3 createdSource, CoroutineScope scope, Channel existingSource, zw3 epgUrl, zw3 kind, zw3 name, zw3 xtreamUrl, zw3 username, zw3 password, zw3 m3uUrl, zw3 stalkerUrl, zw3 stalkerMac, zw3 stalkerSerial, zw3 stalkerDeviceId, zw3 stalkerDeviceId2, zw3 stalkerSignature, SourceRepository sourceRepository) {
        this.createdSource = createdSource;
        this.scope = scope;
        this.existingSource = existingSource;
        this.epgUrl = epgUrl;
        this.kind = kind;
        this.name = name;
        this.xtreamUrl = xtreamUrl;
        this.username = username;
        this.password = password;
        this.m3uUrl = m3uUrl;
        this.stalkerUrl = stalkerUrl;
        this.stalkerMac = stalkerMac;
        this.stalkerSerial = stalkerSerial;
        this.stalkerDeviceId = stalkerDeviceId;
        this.stalkerDeviceId2 = stalkerDeviceId2;
        this.stalkerSignature = stalkerSignature;
        this.repository = sourceRepository;
    }

    @Override
    public final Object invoke() {
        zw3 state = this.createdSource;
        // Only start when no source is being created yet
        if ((CreatedSource) state.getValue() == null) {
            // The EPG URL is shared by all three kinds and is stored through emptyToNull rather
            // than exactly as entered.
            String strEmptyToNull = SetupComponents.emptyToNull((String) this.epgUrl.getValue());
            // Ordinals follow SourceKind's declaration order: 0 XTREAM, 1 M3U, 2 STALKER.
            int i = ((SourceKind) this.kind.getValue()).ordinal();
            Channel channel = this.existingSource;
            Channel source;
            switch (i) {
                case 0:
                    // Xtream stores the URL and username trimmed but the password exactly as
                    // typed. A null existingSource gives id 0L, and an existing source with id 42
                    // keeps 42.
                    source = new Channel(channel != null ? channel.id : 0L, (String) this.name.getValue(), SourceType.XTREAM, StringSearch.trimmed((String) this.xtreamUrl.getValue()).toString(), StringSearch.trimmed((String) this.username.getValue()).toString(), (String) this.password.getValue(), null, null, null, null, null, strEmptyToNull, null, false, false, false, null, false, 0, null, null, 0, 0L, null, 33552320);
                    break;
                case 1:
                    // M3U stores only the trimmed playlist URL, with no username or password.
                    source = new Channel(channel != null ? channel.id : 0L, (String) this.name.getValue(), SourceType.M3U, StringSearch.trimmed((String) this.m3uUrl.getValue()).toString(), null, null, null, null, null, null, null, strEmptyToNull, null, false, false, false, null, false, 0, null, null, 0, 0L, null, 33552368);
                    break;
                case 2:
                    // Stalker trims the URL and MAC, while the serial, both device ids and the
                    // signature go through emptyToNull, so empty optional fields are stored as
                    // null.
                    source = new Channel(channel != null ? channel.id : 0L, (String) this.name.getValue(), SourceType.STALKER, StringSearch.trimmed((String) this.stalkerUrl.getValue()).toString(), null, null, StringSearch.trimmed((String) this.stalkerMac.getValue()).toString(), SetupComponents.emptyToNull((String) this.stalkerSerial.getValue()), SetupComponents.emptyToNull((String) this.stalkerDeviceId.getValue()), SetupComponents.emptyToNull((String) this.stalkerDeviceId2.getValue()), SetupComponents.emptyToNull((String) this.stalkerSignature.getValue()), strEmptyToNull, null, false, false, false, null, false, 0, null, null, 0, 0L, null, 33550384);
                    break;
                default:
                    // SourceKind has three constants, so this branch runs only if a kind is added
                    // without a case here. It returns null and launches nothing.
                    Preconditions.unreachable();
                    return null;
            }
            String displayName = (String) this.name.getValue();
            // Example: with a blank name, the display name becomes the trimmed URL already in
            // source.url, while the Channel itself keeps the blank name.
            if (StringSearch.isBlank(displayName)) {
                displayName = source.url;
            }
            // This is set before launching, so a second invoke made while createdSource is still
            // non-null returns without starting another job.
            state.setValue(new CreatedSourceName(displayName));
            SourceCreateCoroutine job = new SourceCreateCoroutine(this.repository, source, displayName, state, null, 1);
            CoroutineBuilder.launch(this.scope, null, null, job, 3);
        }
        return Unit.INSTANCE;
    }
}
