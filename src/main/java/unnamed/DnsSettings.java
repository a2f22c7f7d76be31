package unnamed;

import java.util.Objects;

/**
 * How host names are resolved: by the system resolver, by DNS over HTTPS (a JSON API URL such as
 * {@code https://dns.google/resolve}) or by plain DNS over UDP to a chosen server and port.
 */
public final class DnsSettings {
    public enum Mode { SYSTEM, DOH, UDP }

    public final Mode mode;
    public final String dohUrl;
    public final String server;
    public final int port;

    public DnsSettings(Mode mode, String dohUrl, String server, int port) {
        this.mode = mode == null ? Mode.SYSTEM : mode;
        this.dohUrl = dohUrl == null ? "" : dohUrl.trim();
        this.server = server == null ? "" : server.trim();
        this.port = port > 0 && port <= 65535 ? port : 53;
    }

    /** The system resolver. */
    public static DnsSettings system() {
        return new DnsSettings(Mode.SYSTEM, "", "", 53);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DnsSettings)) return false;
        DnsSettings other = (DnsSettings) o;
        return mode == other.mode && port == other.port && dohUrl.equals(other.dohUrl) && server.equals(other.server);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, dohUrl, server, port);
    }

    @Override
    public String toString() {
        return "DnsSettings(mode=" + mode + ", dohUrl=" + dohUrl + ", server=" + server + ", port=" + port + ")";
    }
}
