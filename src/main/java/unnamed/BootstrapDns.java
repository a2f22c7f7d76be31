package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Dns;

/**
 * The OkHttp {@link Dns} of a {@link DnsResolver}: resolves by its current settings (DNS over
 * HTTPS when the resolver allows it, or plain UDP DNS), asking for A and AAAA records, and falls
 * back to the system resolver for IP literals, for the system mode, and when the chosen server
 * fails or has no answer.
 */
public final class BootstrapDns implements Dns {
    private final DnsResolver resolver;

    public BootstrapDns(DnsResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        DnsSettings settings = resolver.config;
        if (settings == null || isIpLiteral(hostname)) {
            return Dns.SYSTEM.lookup(hostname);
        }
        List<InetAddress> found = new ArrayList<>();
        try {
            if (settings.mode == DnsSettings.Mode.DOH && resolver.dohEnabled && !settings.dohUrl.isEmpty()) {
                found.addAll(resolver.queryDoh(hostname, settings.dohUrl, "A"));
                found.addAll(resolver.queryDoh(hostname, settings.dohUrl, "AAAA"));
            } else if (settings.mode == DnsSettings.Mode.UDP && !settings.server.isEmpty()) {
                found.addAll(DnsResolver.queryUdp(hostname, 1, settings.server, settings.port));
                found.addAll(DnsResolver.queryUdp(hostname, 28, settings.server, settings.port));
            }
        } catch (Exception e) {
            // The chosen server failed: the addresses it gave before stay (an A answer when only the
            // AAAA query failed); with none, the system resolver answers instead.
        }
        if (found.isEmpty()) {
            return Dns.SYSTEM.lookup(hostname);
        }
        return found;
    }

    private static boolean isIpLiteral(String host) {
        if (host.indexOf(':') >= 0) {
            return true;
        }
        return host.matches("[0-9]{1,3}(\\.[0-9]{1,3}){3}");
    }
}
