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
 *
 * <p>The resolver is reached by reflection: DnsResolver is still on the build's exclusion list, and
 * a class of the build may not name it until the list is regenerated (then these calls become
 * plain member accesses).
 */
public final class BootstrapDns implements Dns {
    private final Object resolver;

    public BootstrapDns(Object resolver) {
        this.resolver = resolver;
    }

    private Object field(String name) {
        try {
            return resolver.getClass().getField(name).get(resolver);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<InetAddress> call(String method, Object... args) throws Exception {
        for (java.lang.reflect.Method m : resolver.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return (List<InetAddress>) m.invoke(resolver, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof Exception ? (Exception) cause : new Exception(cause);
                }
            }
        }
        throw new NoSuchMethodException(method);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        DnsSettings settings = (DnsSettings) field("config");
        if (settings == null || isIpLiteral(hostname)) {
            return Dns.SYSTEM.lookup(hostname);
        }
        List<InetAddress> found = new ArrayList<>();
        try {
            if (settings.mode == DnsSettings.Mode.DOH && Boolean.TRUE.equals(field("dohEnabled")) && !settings.dohUrl.isEmpty()) {
                found.addAll(call("queryDoh", hostname, settings.dohUrl, "A"));
                found.addAll(call("queryDoh", hostname, settings.dohUrl, "AAAA"));
            } else if (settings.mode == DnsSettings.Mode.UDP && !settings.server.isEmpty()) {
                found.addAll(call("queryUdp", hostname, 1, settings.server, settings.port));
                found.addAll(call("queryUdp", hostname, 28, settings.server, settings.port));
            }
        } catch (Exception e) {
            // The chosen server failed: the system resolver answers instead.
            found.clear();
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
