package unnamed;

import java.util.Objects;

import tv.own.owntv.core.model.HlsSupport;
import tv.own.owntv.core.model.SourceType;

/**
 * A content source as a row of {@code sources}: an Xtream server (url, username, password), an M3U
 * playlist (url) or a Stalker portal (url, MAC, serial, device ids, signature), with its EPG URL,
 * sync scope and live playback options. (The name is the one its callers use; it is not
 * kotlinx's Channel.)
 */
public final class Channel {
    public final long id;
    public final String name;
    public final SourceType type;
    public final String url;
    public final String username;
    public final String password;
    public final String mac;
    public final String stalkerSerialNumber;
    public final String stalkerDeviceId;
    public final String stalkerDeviceId2;
    public final String stalkerSignature;
    public final String epgUrl;
    public final String userAgent;
    public final boolean syncLive;
    public final boolean syncMovies;
    public final boolean syncSeries;
    public final HlsSupport hlsSupported;
    public final boolean preferHls;
    public final int livePrerollSecs;
    public final String liveEnginePreference;
    public final String liveLatencyMode;
    public final int liveLatencyCustomSecs;
    public final long createdAt;
    public final Long lastSyncAt;

    /** The kind of the source (ProgrammeFetcher's name for {@code type}). */
    public final SourceType getSourceType() {
        return type;
    }

    public Channel(long id, String name, SourceType type, String url, String username, String password, String mac,
            String stalkerSerialNumber, String stalkerDeviceId, String stalkerDeviceId2, String stalkerSignature,
            String epgUrl, String userAgent, boolean syncLive, boolean syncMovies, boolean syncSeries,
            HlsSupport hlsSupported, boolean preferHls, int livePrerollSecs, String liveEnginePreference,
            String liveLatencyMode, int liveLatencyCustomSecs, long createdAt, Long lastSyncAt) {
        name.getClass();
        type.getClass();
        url.getClass();
        hlsSupported.getClass();
        this.id = id;
        this.name = name;
        this.type = type;
        this.url = url;
        this.username = username;
        this.password = password;
        this.mac = mac;
        this.stalkerSerialNumber = stalkerSerialNumber;
        this.stalkerDeviceId = stalkerDeviceId;
        this.stalkerDeviceId2 = stalkerDeviceId2;
        this.stalkerSignature = stalkerSignature;
        this.epgUrl = epgUrl;
        this.userAgent = userAgent;
        this.syncLive = syncLive;
        this.syncMovies = syncMovies;
        this.syncSeries = syncSeries;
        this.hlsSupported = hlsSupported;
        this.preferHls = preferHls;
        this.livePrerollSecs = livePrerollSecs;
        this.liveEnginePreference = liveEnginePreference;
        this.liveLatencyMode = liveLatencyMode;
        this.liveLatencyCustomSecs = liveLatencyCustomSecs;
        this.createdAt = createdAt;
        this.lastSyncAt = lastSyncAt;
    }

    /**
     * The form with a mask of defaulted arguments (bit i set: argument i takes its default), as
     * the setup form calls it: id 0, no credentials or Stalker fields, all three content types
     * synced, HLS support unknown, no live overrides, created now, never synced.
     */
    public Channel(long id, String name, SourceType type, String url, String username, String password, String mac,
            String stalkerSerialNumber, String stalkerDeviceId, String stalkerDeviceId2, String stalkerSignature,
            String epgUrl, String userAgent, boolean syncLive, boolean syncMovies, boolean syncSeries,
            HlsSupport hlsSupported, boolean preferHls, int livePrerollSecs, String liveEnginePreference,
            String liveLatencyMode, int liveLatencyCustomSecs, long createdAt, Long lastSyncAt, int mask) {
        this((mask & 1) != 0 ? 0L : id, name, type, url,
                (mask & (1 << 4)) != 0 ? null : username,
                (mask & (1 << 5)) != 0 ? null : password,
                (mask & (1 << 6)) != 0 ? null : mac,
                (mask & (1 << 7)) != 0 ? null : stalkerSerialNumber,
                (mask & (1 << 8)) != 0 ? null : stalkerDeviceId,
                (mask & (1 << 9)) != 0 ? null : stalkerDeviceId2,
                (mask & (1 << 10)) != 0 ? null : stalkerSignature,
                (mask & (1 << 11)) != 0 ? null : epgUrl,
                (mask & (1 << 12)) != 0 ? null : userAgent,
                (mask & (1 << 13)) != 0 || syncLive,
                (mask & (1 << 14)) != 0 || syncMovies,
                (mask & (1 << 15)) != 0 || syncSeries,
                (mask & (1 << 16)) != 0 ? HlsSupport.UNKNOWN : hlsSupported,
                (mask & (1 << 17)) == 0 && preferHls,
                (mask & (1 << 18)) != 0 ? 0 : livePrerollSecs,
                (mask & (1 << 19)) != 0 ? null : liveEnginePreference,
                (mask & (1 << 20)) != 0 ? null : liveLatencyMode,
                (mask & (1 << 21)) != 0 ? 0 : liveLatencyCustomSecs,
                (mask & (1 << 22)) != 0 ? System.currentTimeMillis() : createdAt,
                (mask & (1 << 23)) != 0 ? null : lastSyncAt);
    }

    /**
     * The profile key of a source served by the account's catalog bridge (its Xtream user name is
     * the account profile's id); the download links of such a source name it (WatchlistSyncResolver).
     */
    public final String getProfileKey() {
        return username;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Channel)) {
            return false;
        }
        Channel o = (Channel) other;
        return id == o.id && name.equals(o.name) && type == o.type && url.equals(o.url)
                && Objects.equals(username, o.username) && Objects.equals(password, o.password)
                && Objects.equals(mac, o.mac) && Objects.equals(stalkerSerialNumber, o.stalkerSerialNumber)
                && Objects.equals(stalkerDeviceId, o.stalkerDeviceId) && Objects.equals(stalkerDeviceId2, o.stalkerDeviceId2)
                && Objects.equals(stalkerSignature, o.stalkerSignature) && Objects.equals(epgUrl, o.epgUrl)
                && Objects.equals(userAgent, o.userAgent) && syncLive == o.syncLive && syncMovies == o.syncMovies
                && syncSeries == o.syncSeries && hlsSupported == o.hlsSupported && preferHls == o.preferHls
                && livePrerollSecs == o.livePrerollSecs && Objects.equals(liveEnginePreference, o.liveEnginePreference)
                && Objects.equals(liveLatencyMode, o.liveLatencyMode) && liveLatencyCustomSecs == o.liveLatencyCustomSecs
                && createdAt == o.createdAt && Objects.equals(lastSyncAt, o.lastSyncAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, type, url, username, password, mac, stalkerSerialNumber, stalkerDeviceId,
                stalkerDeviceId2, stalkerSignature, epgUrl, userAgent, syncLive, syncMovies, syncSeries, hlsSupported,
                preferHls, livePrerollSecs, liveEnginePreference, liveLatencyMode, liveLatencyCustomSecs, createdAt,
                lastSyncAt);
    }

    @Override
    public String toString() {
        return "Channel(id=" + id + ", name=" + name + ", type=" + type + ")";
    }
}
