package tv.own.owntv.core.settings;

import static org.junit.Assert.assertEquals;
import static tv.own.owntv.AppKoin.koin;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackupSettings;
import unnamed.DnsResolver;
import unnamed.DnsSettings;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class SettingsRepositoryTest {
    private static <T> T first(Flow<T> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
    }

    @Test
    public void activeProfileAndWallpaperSurviveARestartAndFlowsFollowChanges() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingsRepository settings = new SettingsRepository(context);
        Flow<Long> activeProfile = settings.getActiveProfileId();
        assertEquals(Long.valueOf(-1L), first(activeProfile));

        settings.setActiveProfileId(7L);
        settings.setWallpaperPath("/data/wallpaper.png");
        assertEquals(Long.valueOf(7L), first(activeProfile));

        SettingsRepository restarted = new SettingsRepository(context);
        assertEquals(Long.valueOf(7L), first(restarted.getActiveProfileId()));
        assertEquals("/data/wallpaper.png", first(restarted.getWallpaperPath()));
    }

    /**
     * Job 8: the subtitle size that the subtitle view follows (SubtitleSettings reads o0) takes a
     * restored value also after the whole subtitle style's flow was made (the home model makes it at
     * start); both follow subtitle_text_scale.
     */
    @Test
    public void subtitleSizeFollowsARestoreAfterTheStyleFlowIsMade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingsRepository settings = new SettingsRepository(context);
        settings.getSubtitleStyle();
        new BackupSettings(settings, context).restoreSettingsJson(
                new JSONObject("{\"subtitle_text_scale\":1.5,\"_types\":{\"subtitle_text_scale\":\"f\"}}"));
        assertEquals(Float.valueOf(1.5f), first(settings.o0));
        assertEquals(1.5f, first(settings.getSubtitleStyle()).textScale, 0f);
    }
    /**
     * Job 19: with the DNS setting on a DNS-over-HTTPS server, the app's shared HTTP client asks that
     * server for a host name (one that only that server knows).
     */
    @Test(timeout = 60_000)
    public void dohSettingResolvesTheHostsOfTheAppsHttpClient() throws Exception {
        pingThroughDoh("owntv-dns-test.example", exchange -> respond(exchange, "{}"));
    }

    /**
     * Job 19: a DNS-over-HTTPS server that answers the A query but fails the AAAA one (HTTP 500):
     * the shared HTTP client still reaches the host at the A answer's address.
     */
    @Test(timeout = 60_000)
    public void dohAnswerForAStaysWhenTheAaaaQueryFails() throws Exception {
        pingThroughDoh("owntv-dns-a-only.example", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
    }

    /** Sets DNS over HTTPS to a local server (A: 127.0.0.1, AAAA: {@code aaaa}) and pings {@code host} there. */
    private static void pingThroughDoh(String host, com.sun.net.httpserver.HttpHandler aaaa) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/resolve", exchange -> {
            if (exchange.getRequestURI().getRawQuery().endsWith("type=A")) {
                respond(exchange, "{\"Answer\":[{\"data\":\"127.0.0.1\"}]}");
            } else {
                aaaa.handle(exchange);
            }
        });
        server.createContext("/ping", exchange -> respond(exchange, "pong"));
        server.start();
        try {
            int port = server.getAddress().getPort();
            koin(SettingsRepository.class).setDnsSettings(
                    new DnsSettings(DnsSettings.Mode.DOH, "http://127.0.0.1:" + port + "/resolve", "", 53));
            DnsResolver resolver = koin(DnsResolver.class);
            for (int i = 0; i < 250 && resolver.config.mode != DnsSettings.Mode.DOH; i++) {
                Thread.sleep(20);
            }
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("http://" + host + ":" + port + "/ping").build();
            try (okhttp3.Response response = koin(HttpClient.class).newCall(request).execute()) {
                assertEquals("pong", response.body().string());
            }
        } finally {
            server.stop(0);
        }
    }

    /** Job 19: plain DNS to a chosen server reads the address of an A answer after the question. */
    @Test(timeout = 60_000)
    public void udpDnsQueryReadsTheAnswersAddress() throws Exception {
        DatagramSocket dns = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread answers = new Thread(() -> {
            byte[] buffer = new byte[512];
            try {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                dns.receive(query);
                int end = 12;
                while (buffer[end] != 0) {
                    end += 1 + (buffer[end] & 0xff);
                }
                end += 5;
                // The query's id and question, flags "response, no error", and one answer that points
                // at the question's name: A 127.0.0.1.
                byte[] reply = Arrays.copyOf(buffer, end + 16);
                reply[2] = (byte) 0x81;
                reply[3] = (byte) 0x80;
                reply[7] = 1;
                System.arraycopy(new byte[] {(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1}, 0, reply, end, 16);
                dns.send(new DatagramPacket(reply, reply.length, query.getSocketAddress()));
            } catch (Exception closed) {
                // the test is over
            }
        });
        answers.setDaemon(true);
        answers.start();
        try {
            assertEquals(Collections.singletonList(InetAddress.getByName("127.0.0.1")),
                    DnsResolver.queryUdp("owntv-dns-test.example", 1, "127.0.0.1", dns.getLocalPort()));
        } finally {
            dns.close();
        }
    }

    private static void respond(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
