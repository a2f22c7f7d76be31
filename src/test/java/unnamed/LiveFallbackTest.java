package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.ScreenTexts;
import tv.own.owntv.player.LivePreviewEngine;

/** Job 5: a channel URL goes to the real ExoPlayer; a channel picked during another's 458 session wait or 429 wait stays on the player and is asked once; the Live TV list goes source by source; a 404 on both stream forms falls back to the other engine and the live overlay shows the failure's text; an error answer reaches the player with its body; an .m3u8 channel answering 404 tries its .ts form as a stream (not a playlist); a channel that played and then stalls until its reconnects run out falls back with that reason; one dropped after each start spends one reconnect a drop; a 429 with Retry-After is waited out for its seconds, with the provider's text also for a URL that OkHttp sends in another form; a channel opened after a User-Agent swap is asked with its own User-Agent; a playlist channel is asked with its entry's User-Agent; a Stalker channel plays its portal's create_link link; a step back after a repeated pick tunes the channel before it; the tuned channel and past picks follow their channels across a re-sync (a twin of one tvg-id to its own row, a channel without a tvg-id by its name); a Stalker channel without a link stops the previous stream; a movie picked while a channel plays stops the channel, a channel picked while a movie plays stops the movie, and the rail's switch to Home stops the channel before its hero preview plays; a picked channel that plays is then Home's model's last channel; the remote's timeshift acts on the tuned channel; a seek of the live player to a position starts from where it plays; a pick shows the channel full screen with its overlay, whose keys, BACK, aspect, mini and audio-only tools and shortcuts act on it. */
@RunWith(RobolectricTestRunner.class)
public class LiveFallbackTest {
    @Test(timeout = 120_000)
    public void channelAnswering404TriesTheHlsFormThenFallsBack() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = notFoundServer(asked);
        LiveEngine engine = new LiveEngine(new LivePreviewEngine(RuntimeEnvironment.getApplication()));
        try {
            CacheRequest channel = channel(server, 9L, "News", 1);
            engine.streamUrlOf = (request, continuation) -> ((CacheRequest) request).streamUrl;
            engine.scheduleRetune(channel, true);
            long deadline = System.currentTimeMillis() + 90_000L;
            while (!Boolean.TRUE.equals(engine.mpvActive.getValue()) && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertEquals(Boolean.TRUE, engine.mpvActive.getValue());
            String reason = String.valueOf(engine.fallbackReason.getValue());
            assertTrue(reason, reason.contains("404"));
            assertTrue(asked.toString(), asked.contains("/live/u/p/9.ts") && asked.contains("/live/u/p/9.m3u8"));
        } finally {
            engine.resetPlayer();
            ShadowLooper.idleMainLooper();
            server.stop(0);
        }
    }

    /** The player's HTTP client hands on an error answer whole (the provider's text), though its logging reads it. */
    @Test(timeout = 60_000)
    public void errorAnswerReachesThePlayerWithItsBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "Channel offline".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live/u/p/9.ts";
        try (okhttp3.Response response = new LivePreviewEngine(RuntimeEnvironment.getApplication()).httpClient
                .newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals("Channel offline", response.body().string());
        } finally {
            server.stop(0);
        }
    }

    /** A channel whose .m3u8 answers 404 tries its .ts form as a transport stream, not as a playlist. */
    @Test(timeout = 120_000)
    public void channelWhoseHlsFormAnswers404TriesItsTsFormAsAStream() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // Ten MPEG-TS null packets.
        byte[] packet = new byte[188 * 10];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        for (int i = 0; i < packet.length; i += 188) {
            packet[i] = 0x47;
            packet[i + 1] = 0x1F;
            packet[i + 3] = 0x10;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            boolean ts = exchange.getRequestURI().getPath().endsWith(".ts");
            exchange.sendResponseHeaders(ts ? 200 : 404, ts ? packet.length : -1);
            exchange.getResponseBody().write(ts ? packet : new byte[0]);
            exchange.close();
        });
        server.start();
        LiveEngine engine = new LiveEngine(new LivePreviewEngine(RuntimeEnvironment.getApplication()));
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live/u/p/8.m3u8";
            CacheRequest channel = new CacheRequest(8L, 1L, null, "8", "Hls", 8, null, url, null, false, 0, 0, null, null, 0L, 0);
            engine.streamUrlOf = (request, continuation) -> ((CacheRequest) request).streamUrl;
            engine.scheduleRetune(channel, true);
            long deadline = System.currentTimeMillis() + 90_000L;
            while (engine.fallbackReason.getValue() == null && engine.playerController.stateLive.getValue() != LivePreviewEngine.State.PLAYING
                    && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            String reason = String.valueOf(engine.fallbackReason.getValue());
            assertTrue(asked.toString(), asked.contains("/live/u/p/8.ts"));
            assertTrue(reason, !reason.contains("EXTM3U"));
        } finally {
            engine.resetPlayer();
            ShadowLooper.idleMainLooper();
            server.stop(0);
        }
    }

    /**
     * A channel that plays (six seconds of PCM audio in a WAV body, a decoder for it registered) and then sends nothing: the
     * reconnects run out and the fall-back tells why, not "null".
     */
    @Test(timeout = 180_000)
    public void channelThatPlaysThenStallsFallsBackWithTheReconnectReason() throws Exception {
        byte[] wav = playableWav(6);
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        HttpServer server = stallingServer(wav, done);
        LiveEngine engine = new LiveEngine(new LivePreviewEngine(RuntimeEnvironment.getApplication()));
        try {
            engine.streamUrlOf = (request, continuation) -> ((CacheRequest) request).streamUrl;
            engine.scheduleRetune(channel(server, 9745L, "Radio", 5), true);
            long deadline = System.currentTimeMillis() + 120_000L;
            while (engine.fallbackReason.getValue() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertEquals(Boolean.TRUE, engine.playerReady.getValue());
            String reason = String.valueOf(engine.fallbackReason.getValue());
            assertTrue(reason, reason.startsWith("ExoPlayer error after start: reconnect budget exhausted"));
        } finally {
            done.countDown();
            engine.resetPlayer();
            ShadowLooper.idleMainLooper();
            server.stop(0);
        }
    }

    /**
     * A channel whose server closes every connection after three seconds of audio (the WAV sized to them): each drop ends
     * the stream mid-live and costs one reconnect, so it falls back after its eight reconnects, with that reason.
     */
    @Test(timeout = 180_000)
    public void channelThatKeepsDroppingUsesEachReconnectOnce() throws Exception {
        byte[] wav = playableWav(3);
        java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(4, 36 + 48000).putInt(40, 48000);
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(wav);
            exchange.close();
        });
        server.start();
        LiveEngine engine = new LiveEngine(new LivePreviewEngine(RuntimeEnvironment.getApplication()));
        try {
            engine.streamUrlOf = (request, continuation) -> ((CacheRequest) request).streamUrl;
            engine.scheduleRetune(channel(server, 9148L, "Drops", 8), true);
            long deadline = System.currentTimeMillis() + 120_000L;
            while (engine.fallbackReason.getValue() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            String reason = String.valueOf(engine.fallbackReason.getValue());
            assertEquals(reason, 9, asked.get());
            assertTrue(reason, reason.endsWith("reconnect budget exhausted (ended mid-live)"));
        } finally {
            engine.resetPlayer();
            ShadowLooper.idleMainLooper();
            server.stop(0);
        }
    }

    /**
     * A channel at [path] whose server answers 429 with Retry-After 3 and a text: what the player shows while it waits
     * it out (the provider's text is found again when OkHttp sends the URL in another form, a space in its path).
     */
    private static Object noticeWhileWaitingOutA429(String path) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "Too many streams. Try later".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Retry-After", "3");
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(429, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        LiveEngine engine = new LiveEngine(new LivePreviewEngine(RuntimeEnvironment.getApplication()));
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
            CacheRequest channel = new CacheRequest(7L, 1L, null, "7", "Sport", 1, null, url, null, false, 0, 0, null, null, 0L, 0);
            engine.streamUrlOf = (request, continuation) -> ((CacheRequest) request).streamUrl;
            engine.scheduleRetune(channel, true);
            long deadline = System.currentTimeMillis() + 60_000L;
            while (engine.playerController.bufferFlow.getValue() == null && !Boolean.TRUE.equals(engine.mpvActive.getValue())
                    && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            return engine.playerController.bufferFlow.getValue();
        } finally {
            engine.resetPlayer();
            ShadowLooper.idleMainLooper();
            server.stop(0);
        }
    }

    @Test(timeout = 120_000)
    public void channelAnswering429WithRetryAfterWaitsItOut() throws Exception {
        assertEquals(new RetryAfterNotice("Too many streams.", 3), noticeWhileWaitingOutA429("/live/u/p/7.ts"));
    }

    @Test(timeout = 120_000)
    public void channelWithASpaceInItsUrlShowsTheProvidersTextWhileWaitingOutA429() throws Exception {
        assertEquals(new RetryAfterNotice("Too many streams.", 3), noticeWhileWaitingOutA429("/live/Sport 7.ts"));
    }

    @Test(timeout = 120_000)
    public void channelAfterAUserAgentSwapIsAskedWithTheDefaultUserAgent() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String agent = String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent"));
            asked.add(exchange.getRequestURI().getPath() + " " + agent);
            boolean refused = exchange.getRequestURI().getPath().endsWith("/5.ts") && !agent.startsWith("Mozilla");
            exchange.sendResponseHeaders(refused ? 403 : 404, -1);
            exchange.close();
        });
        server.start();
        LiveEngine engine = new LiveEngine(new LivePreviewEngine(RuntimeEnvironment.getApplication()));
        try {
            CacheRequest desktopOnly = channel(server, 5L, "Desk", 5);
            CacheRequest plain = channel(server, 6L, "Plain", 6);
            engine.streamUrlOf = (request, continuation) -> ((CacheRequest) request).streamUrl;
            engine.scheduleRetune(desktopOnly, true);
            long deadline = System.currentTimeMillis() + 60_000L;
            while (!asked.toString().contains("/5.ts Mozilla") && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            engine.scheduleRetune(plain, true);
            while (!asked.toString().contains("/6.ts") && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            String first = asked.stream().filter(line -> line.startsWith("/live/u/p/6.ts")).findFirst().orElse(null);
            assertEquals("/live/u/p/6.ts " + LivePreviewEngine.DEFAULT_USER_AGENT, first);
        } finally {
            engine.resetPlayer();
            ShadowLooper.idleMainLooper();
            server.stop(0);
        }
    }

    @Test(timeout = 60_000)
    public void remoteJumpBackActsOnTheTunedCatchupChannel() {
        LiveEngine engine = new LiveEngine(new LivePreviewEngine(RuntimeEnvironment.getApplication()));
        try {
            CacheRequest channel = new CacheRequest(9L, 1L, null, "9", "News", 1, null, null, null, true, 7, 0, null, null, 0L, 0);
            engine.scheduleRetune(channel, true);
            new RemoteActionHandler(engine, 21).invoke(30);
            assertEquals(Boolean.FALSE, engine.atLiveEdge.getValue());
        } finally {
            engine.resetPlayer();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * A catch-up channel that plays (a WAV body), paused: a seek of the live player to 5 s, then to 2 s, lands near 2 s (the
     * position it seeks from follows playback after the first READY).
     */
    @Test(timeout = 120_000)
    public void livePlayerSeekToAPositionStartsFromWherePlaybackIs() throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        HttpServer server = stallingServer(playableWav(30), done);
        LiveEngine engine = new LiveEngine(new LivePreviewEngine(RuntimeEnvironment.getApplication()));
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live/u/p/9152.ts";
            engine.streamUrlOf = (request, continuation) -> ((CacheRequest) request).streamUrl;
            engine.scheduleRetune(new CacheRequest(9152L, 1L, null, "9152", "Arch", 2, null, url, null, true, 7, 0, null, null, 0L, 0), true);
            long deadline = System.currentTimeMillis() + 60_000L;
            while (!engine.playerController.previewState.hasPlayed && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(5);
            }
            engine.playerController.pause();
            engine.cancelSession();
            for (long target : new long[] {5_000L, 2_000L}) {
                ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
                new SourceDatabaseTask(target, 12).a(engine.player);
            }
            assertEquals(2_000L, engine.playerController.exoPlayer.q(), 999);
        } finally {
            done.countDown();
            engine.resetPlayer();
            ShadowLooper.idleMainLooper();
            server.stop(0);
        }
    }

    /** From the start: the shell's Live TV section lists the profile's channels; picking one asks its stream on 127.0.0.1. */
    @Test(timeout = 120_000)
    public void liveSectionPickAsksThePickedChannelsStream() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        try (LiveSectionCase live = new LiveSectionCase(notFoundServer(asked), "Lina", "name", "Hers", "type", "M3U", "url", "http://127.0.0.1:1/l.m3u")) {
            live.channel("Lake One", "31.ts");
            live.channel("Lake Two", "32.ts");
            // A crash of the composition or of a coroutine is kept (the app's handler would end the process).
            Throwable[] crash = {null};
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = crash[0] == null ? e : crash[0]);
            try {
                live.start();
                assertTrue(trace(crash[0]) + ScreenTexts.shown(), ScreenTexts.clickWhenShown("Lake Two"));
                live.await(() -> asked.contains("/live/u/p/32.ts"));
                assertTrue(trace(crash[0]) + asked, asked.contains("/live/u/p/32.ts") && !asked.contains("/live/u/p/31.ts"));
                // The area again, with the channel tuned (its overlay), after another section.
                live.back();
                assertTrue(ScreenTexts.clickWhenShown("Home"));
                assertTrue(ScreenTexts.clickWhenShown("Live TV"));
                assertTrue(trace(crash[0]) + ScreenTexts.shown(), ScreenTexts.waitFor("Lake One"));
                assertTrue(trace(crash[0]), crash[0] == null);
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(previous);
            }
        }
    }

    /** From the start: channels picked A, B, then A again in Live TV; a channel step back (the remote's zap -1) tunes B, the channel before the last pick. */
    @Test(timeout = 120_000)
    public void zapBackAfterARepeatedPickTunesThePreviousChannel() throws Exception {
        try (LiveSectionCase live = new LiveSectionCase(notFoundServer(new CopyOnWriteArrayList<>()), "Omar", "name", "His", "type", "M3U", "url", "http://127.0.0.1:1/o.m3u")) {
            live.channel("Bay One", "41.ts");
            live.channel("Bay Two", "42.ts");
            live.start();
            LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
            for (String name : new String[] {"Bay One", "Bay Two", "Bay One"}) {
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown(name));
                live.back();
            }
            new RemoteActionHandler(engine, 19).invoke(-1);
            assertEquals("Bay Two", ((CacheRequest) engine.currentChannel.getValue()).name);
        }
    }

    /**
     * From the start: R Two, then R One picked; a re-sync of their source (R Two's stream moved) gives both new rows: the tuned
     * channel follows to R One's new row, and a step back (the remote's zap -1) tunes R Two's new row at its new address.
     */
    @Test(timeout = 180_000)
    public void liveSectionPicksFollowTheirChannelsAcrossAReSync() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] body = ("#EXTM3U\n#EXTINF:-1 tvg-id=\"r1\",R One\n" + base + "/live/u/p/71.ts\n#EXTINF:-1 tvg-id=\"r2\",R Two\n"
                    + base + "/live/u/p/72b.ts\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            boolean list = exchange.getRequestURI().getPath().equals("/r.m3u");
            exchange.sendResponseHeaders(list ? 200 : 404, list ? body.length : -1);
            exchange.getResponseBody().write(list ? body : new byte[0]);
            exchange.close();
        });
        server.start();
        try (LiveSectionCase live = new LiveSectionCase(server, "Rana", "name", "Hers", "type", "M3U", "url", base + "/r.m3u")) {
            live.channel("R One", "71.ts", "remoteId", "r1");
            live.channel("R Two", "72.ts", "remoteId", "r2");
            live.start();
            LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
            for (String name : new String[] {"R Two", "R One"}) {
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown(name));
                live.back();
            }
            long before = ((CacheRequest) engine.currentChannel.getValue()).id;
            SyncManager sync = koin(SyncManager.class);
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (s, c) -> sync.performSync(java.util.Collections.singleton(live.source), c));
            live.await(() -> ((CacheRequest) engine.currentChannel.getValue()).id != before);
            CacheRequest tuned = (CacheRequest) engine.currentChannel.getValue();
            assertTrue(tuned.name + " " + tuned.id, tuned.name.equals("R One") && tuned.id != before);
            new RemoteActionHandler(engine, 19).invoke(-1);
            assertEquals(base + "/live/u/p/72b.ts", ((CacheRequest) engine.currentChannel.getValue()).streamUrl);
        }
    }

    /**
     * From the start: Plain (no tvg-id: its URL is its provider id), then One SD (one tvg-id with One HD) picked; a re-sync
     * that moves Plain's stream keeps One SD tuned (not its twin One HD), and a step back tunes Plain at its new address.
     */
    @Test(timeout = 180_000)
    public void liveSectionPicksFollowATwinOfOneTvgIdAndAChannelWithoutOneAcrossAReSync() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] body = ("#EXTM3U\n#EXTINF:-1 tvg-id=\"one.uk\",One HD\n" + base + "/live/u/p/61.ts\n#EXTINF:-1 tvg-id=\"one.uk\",One SD\n"
                    + base + "/live/u/p/62.ts\n#EXTINF:-1,Plain\n" + base + "/live/u/p/63b.ts\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            boolean list = exchange.getRequestURI().getPath().equals("/t.m3u");
            exchange.sendResponseHeaders(list ? 200 : 404, list ? body.length : -1);
            exchange.getResponseBody().write(list ? body : new byte[0]);
            exchange.close();
        });
        server.start();
        try (LiveSectionCase live = new LiveSectionCase(server, "Tala", "name", "Hers", "type", "M3U", "url", base + "/t.m3u")) {
            live.channel("One HD", "61.ts", "remoteId", "one.uk");
            live.channel("One SD", "62.ts", "remoteId", "one.uk");
            live.channel("Plain", "63.ts", "remoteId", base + "/live/u/p/63.ts");
            live.start();
            LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
            for (String name : new String[] {"Plain", "One SD"}) {
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown(name));
                live.back();
            }
            long before = ((CacheRequest) engine.currentChannel.getValue()).id;
            SyncManager sync = koin(SyncManager.class);
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (s, c) -> sync.performSync(java.util.Collections.singleton(live.source), c));
            live.await(() -> ((CacheRequest) engine.currentChannel.getValue()).id != before);
            assertEquals(base + "/live/u/p/62.ts", ((CacheRequest) engine.currentChannel.getValue()).streamUrl);
            new RemoteActionHandler(engine, 19).invoke(-1);
            assertEquals(base + "/live/u/p/63b.ts", ((CacheRequest) engine.currentChannel.getValue()).streamUrl);
        }
    }

    /**
     * From the start: a playlist lists "Echo" twice (one tvg-id, two streams); the Echo tuned at 82.ts stays tuned at its own
     * stream across a re-sync that lists the other Echo first (not its twin's).
     */
    @Test(timeout = 180_000)
    public void liveSectionTunedTwinOfOneNameAndTvgIdKeepsItsStreamAcrossAReSync() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] body = ("#EXTM3U\n#EXTINF:-1 tvg-id=\"echo.uk\",Echo\n" + base + "/live/u/p/81.ts\n#EXTINF:-1 tvg-id=\"echo.uk\",Echo\n"
                    + base + "/live/u/p/82.ts\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            boolean list = exchange.getRequestURI().getPath().equals("/e.m3u");
            exchange.sendResponseHeaders(list ? 200 : 404, list ? body.length : -1);
            exchange.getResponseBody().write(list ? body : new byte[0]);
            exchange.close();
        });
        server.start();
        try (LiveSectionCase live = new LiveSectionCase(server, "Eman", "name", "Hers", "type", "M3U", "url", base + "/e.m3u")) {
            live.channel("Echo", "82.ts", "remoteId", "echo.uk", "sortOrder", 0L);
            live.channel("Echo", "81.ts", "remoteId", "echo.uk", "sortOrder", 1L);
            live.start();
            LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Echo"));
            ScreenTexts.settle();
            assertEquals(base + "/live/u/p/82.ts", ((CacheRequest) engine.currentChannel.getValue()).streamUrl);
            long before = ((CacheRequest) engine.currentChannel.getValue()).id;
            SyncManager sync = koin(SyncManager.class);
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (s, c) -> sync.performSync(java.util.Collections.singleton(live.source), c));
            live.await(() -> ((CacheRequest) engine.currentChannel.getValue()).id != before);
            assertEquals(base + "/live/u/p/82.ts", ((CacheRequest) engine.currentChannel.getValue()).streamUrl);
        }
    }

    /** From the start: a playlist channel stored with its entry's User-Agent header is asked with that User-Agent. */
    @Test(timeout = 120_000)
    public void liveSectionPickAsksTheStreamWithTheChannelsUserAgent() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try (LiveSectionCase live = new LiveSectionCase(server, "Nour", "name", "Hers", "type", "M3U", "url", "http://127.0.0.1:1/n.m3u")) {
            live.channel("Box Only", "51.ts", "httpHeaders", "{\"User-Agent\":\"Box/1.0\"}");
            live.start();
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Box Only"));
            live.await(() -> !asked.isEmpty());
            assertEquals("/live/u/p/51.ts Box/1.0", asked.isEmpty() ? null : asked.get(0));
        }
    }

    /** From the start: a profile with two sources; Live TV lists the first source's channels in their list order, then the second's. */
    @Test(timeout = 120_000)
    public void liveSectionListsTheChannelsSourceBySource() throws Exception {
        try (LiveSectionCase live = new LiveSectionCase(notFoundServer(new CopyOnWriteArrayList<>()), "Sami", "name", "One", "type", "M3U", "url", "http://127.0.0.1:1/s1.m3u")) {
            long second = live.db.insert("sources", 0, values("name", "Two", "type", "M3U", "url", "http://127.0.0.1:1/s2.m3u"));
            live.db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {live.profile, second});
            try {
                live.channel("Ant", "61.ts", "sortOrder", 0L);
                live.channel("Cod", "62.ts", "sortOrder", 1L);
                live.db.insert("channels", 0, values("sourceId", second, "name", "Bee", "sortOrder", 0L, "streamUrl", live.base + "/live/u/p/63.ts"));
                live.start();
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.waitFor("Bee"));
                List<String> listed = ScreenTexts.shown();
                listed.retainAll(java.util.Arrays.asList("Ant", "Bee", "Cod"));
                assertEquals(java.util.Arrays.asList("Ant", "Cod", "Bee"), listed);
            } finally {
                live.db.execSQL("DELETE FROM channels WHERE sourceId = ?", new Object[] {second});
                live.db.execSQL("DELETE FROM profile_sources WHERE sourceId = ?", new Object[] {second});
                live.db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {second});
            }
        }
    }

    /**
     * From the start, one stream plays: a channel picked in Live TV stops when a movie is picked in Movies, and the movie
     * stops when a channel is picked again.
     */
    @Test(timeout = 120_000)
    public void liveAndMoviePicksStopEachOthersStream() throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        try (LiveSectionCase live = new LiveSectionCase(tv.own.owntv.PlayerToolsTest.holdingServer(done, path -> null), "Mona", "name", "Hers", "type", "M3U", "url", "http://127.0.0.1:1/m.m3u")) {
            try {
                live.channel("Sea One", "81.ts");
                live.db.execSQL("INSERT INTO movies (sourceId, name, streamUrl) VALUES (?, ?, ?)", new Object[] {live.source, "Sea Film", live.base + "/movie/81.mp4"});
                live.start();
                LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Sea One"));
                assertTrue(ScreenTexts.await(100, () -> engine.playerController.currentUrl != null));
                live.back();
                MovieProgressTest.openSection("Movies");
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Sea Film"));
                ScreenTexts.await(100, () -> engine.playerController.currentUrl == null);
                assertEquals(null, engine.playerController.currentUrl);
                ExoSubtitleEngine movie = tv.own.owntv.features.shell.VodArea.movieModel(live.controller.get()).player.getEngine();
                assertTrue(ScreenTexts.await(500, () -> movie.player != null && movie.player.getPlayWhenReady()));
                MovieProgressTest.openSection("Live TV");
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Sea One"));
                assertTrue(ScreenTexts.await(100, () -> movie.player == null || !movie.player.getPlayWhenReady()));
            } finally {
                done.countDown();
            }
        }
    }

    /** From the start: the full-screen overlay's favourite tool makes the tuned channel a favourite of the profile, and again no longer one. */
    @Test(timeout = 120_000)
    public void fullScreenFavouriteToolTogglesTheTunedChannelsFavourite() throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        try (LiveSectionCase live = new LiveSectionCase(tv.own.owntv.PlayerToolsTest.holdingServer(done, path -> null),
                "Wafa", "name", "Hers", "type", "M3U", "url", "http://127.0.0.1:1/w.m3u")) {
            try {
                live.channel("Oak One", "61.ts");
                live.start();
                String favourite = live.controller.get().getString(show.madar.owntv.R.string.player_tool_favorite);
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Oak One"));
                java.util.function.IntSupplier favourites = () -> {
                    try (android.database.Cursor c = live.db.query("SELECT COUNT(*) FROM favorites WHERE profileId = ? AND mediaType = 'LIVE'",
                            new Object[] {live.profile})) {
                        return c.moveToFirst() ? c.getInt(0) : -1;
                    }
                };
                for (int count : new int[] {1, 0}) {
                    assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown(favourite));
                    live.await(() -> favourites.getAsInt() == count);
                    assertEquals(count, favourites.getAsInt());
                }
            } finally {
                done.countDown();
            }
        }
    }

    /**
     * From the start: a channel whose stream answers 404 in both its forms shows its failure's text in the live overlay;
     * one that fails after the device logged codec errors shows the newest tagged line (the log tail) instead.
     */
    @Test(timeout = 120_000)
    public void liveChannelFailureShowsItsReasonOrTheNewestTaggedLogLine() throws Exception {
        java.nio.file.Path deviceLog = java.nio.file.Paths.get("target/device.log");
        try (LiveSectionCase live = new LiveSectionCase(notFoundServer(new CopyOnWriteArrayList<>()), "Dana", "name", "Hers", "type", "M3U", "url", "http://127.0.0.1:1/d.m3u")) {
            live.channel("Fault One", "93.ts");
            live.channel("Fault Two", "94.ts");
            live.start();
            // The first channel open starts the log's reader; the device logs, then the second channel fails.
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Fault One"));
            live.awaitShown("Stream not found (HTTP 404).");
            live.back();
            java.nio.file.Files.write(deviceLog, List.of("E/ACodec: an older fault", "E/MediaCodec: codec released after a fault",
                    "I/MediaCodec: an info line", "E/Chatty: a line of another tag"));
            live.await(() -> LivePreviewEngine.DEVICE_LOG.entries.size() >= 2);
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Fault Two"));
            live.awaitShown("MediaCodec: codec released after a fault");
        } finally {
            java.nio.file.Files.deleteIfExists(deviceLog);
            LivePreviewEngine.DEVICE_LOG.entries.clear();
        }
    }

    /** From the start: a channel picked in Live TV, then Home: the rail's switch leaves the live channel, so the focused hero item's preview is the one stream. */
    @Test(timeout = 120_000)
    public void liveSectionChannelStopsBeforeHomesHeroPreviewPlays() throws Exception {
        try (LiveSectionCase live = new LiveSectionCase(notFoundServer(new CopyOnWriteArrayList<>()), "Hala", "name", "Hers", "type", "M3U", "url", "http://127.0.0.1:1/h.m3u")) {
            live.channel("Dune One", "91.ts");
            live.db.execSQL("INSERT INTO movies (sourceId, name, streamUrl) VALUES (?, ?, ?)", new Object[] {live.source, "Dune Film", live.base + "/movie/91.mp4"});
            live.start();
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Dune One"));
            live.back();
            MovieProgressTest.openSection("Home");
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.waitFor("Dune Film"));
            boolean focused = false;
            for (android.view.View window : ScreenTexts.windows()) {
                focused |= ScreenTexts.focus(window, "Dune Film");
            }
            assertTrue(focused);
            tv.own.owntv.player.HeroPreviewEngine preview = tv.own.owntv.features.shell.ShellModels.home(live.controller.get()).getHeroPreviewEngine();
            assertTrue(ScreenTexts.await(100, () -> preview.currentUrl != null));
            assertEquals(null, tv.own.owntv.features.shell.ShellModels.live(live.controller.get()).currentChannel.getValue());
        }
    }

    /** From the start: a channel picked in Live TV that plays (both channels watched before) is then the last channel of Home's model. */
    @Test(timeout = 120_000)
    public void liveSectionChannelThatPlaysIsHomesLastChannel() throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        try (LiveSectionCase live = new LiveSectionCase(stallingServer(playableWav(6), done), "Rana", "name", "Hers", "type", "M3U", "url", "http://127.0.0.1:1/r.m3u")) {
            try {
                live.channel("Reef One", "9881.ts", "id", 9881L);
                live.channel("Reef Two", "9882.ts", "id", 9882L);
                live.db.execSQL("INSERT INTO watch_history (profileId, mediaType, itemId, watchedAt, positionMs) SELECT ?, 'LIVE', id, 1, 0 FROM channels WHERE sourceId = ?",
                        new Object[] {live.profile, live.source});
                live.start();
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Reef Two"));
                LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
                live.await(() -> Boolean.TRUE.equals(engine.playerReady.getValue()));
                HomeViewModel home = new androidx.lifecycle.ViewModelProvider(live.controller.get()).get(HomeViewModel.class);
                kotlinx.coroutines.flow.FlowKt.launchIn(home.getLastChannel(), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(live.controller.get()));
                live.await(() -> home.getLastChannel().getValue() != null);
                assertEquals(9882L, ((CacheRequest) home.getLastChannel().getValue()).id);
            } finally {
                done.countDown();
                live.db.execSQL("DELETE FROM watch_history WHERE profileId = ?", new Object[] {live.profile});
                live.settings.setLastChannelId(-1L);
            }
        }
    }

    /**
     * From the start: a channel picked in Live TV plays on the shell's video view (a surface set: its size is no longer
     * unknown), and so does the player that replaces it (a rebuild, as a decoder retry or a User-Agent swap makes).
     */
    @Test(timeout = 120_000)
    public void liveSectionChannelPlaysOnTheShellsVideoView() throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        try (LiveSectionCase live = new LiveSectionCase(tv.own.owntv.PlayerToolsTest.holdingServer(done, path -> null), "Sami", "name", "His",
                "type", "M3U", "url", "http://127.0.0.1:1/s.m3u")) {
            try {
                live.channel("Sea One", "9163.ts", "id", 9163L);
                live.start();
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Sea One"));
                LivePreviewEngine player = tv.own.owntv.features.shell.ShellModels.live(live.controller.get()).playerController;
                live.await(() -> player.exoPlayer != null);
                ScreenTexts.await(10, () -> false);
                assertEquals(1, ScreenTexts.views(android.view.SurfaceView.class).size());
                assertTrue(!androidx.media3.common.util.Size.UNKNOWN.equals(player.exoPlayer.getSurfaceSize()));
                Object first = player.exoPlayer;
                player.rebuild(player.currentUrl);
                assertTrue(player.exoPlayer != first && !androidx.media3.common.util.Size.UNKNOWN.equals(player.exoPlayer.getSurfaceSize()));
            } finally {
                done.countDown();
            }
        }
    }

    /**
     * From the start, an M3U source of three channels: a channel picked in Live TV shows full screen with its overlay (the list
     * gone); BACK returns to Live TV with the channel tuned on the area's video; the remote's channel up plays the next channel
     * of the zap list (its stream asked); the overlay's Aspect choice "Force 4:3" lays the full-screen picture out at 4:3.
     */
    @Test(timeout = 180_000)
    public void liveSectionPickShowsTheChannelFullScreenWithItsOverlayKeysAndBack() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        try (LiveSectionCase live = new LiveSectionCase(tv.own.owntv.PlayerToolsTest.holdingServer(done, path -> {
            asked.add(path);
            return null;
        }), "Nada", "name", "Hers", "type", "M3U", "url", "http://127.0.0.1:1/n.m3u")) {
            try {
                live.channel("Nile One", "51.ts");
                live.channel("Nile Two", "52.ts");
                live.channel("Nile Three", "53.ts");
                live.start();
                android.app.Activity activity = live.controller.get();
                LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
                String aspect = activity.getString(show.madar.owntv.R.string.player_tool_aspect);
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Nile One"));
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.waitFor(aspect) && !ScreenTexts.shown().contains("Nile Two"));
                ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_BACK);
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.waitFor("Nile Two") && !ScreenTexts.shown().contains(aspect));
                assertEquals("Nile One", ((CacheRequest) engine.currentChannel.getValue()).name);
                assertTrue(engine.playerController.videoView != null && engine.playerController.currentUrl.endsWith("/51.ts"));
                assertTrue(ScreenTexts.focus(activity.getWindow().getDecorView(), "Nile Two") && ScreenTexts.clickWhenShown("Nile Two"));
                live.await(() -> asked.contains("/live/u/p/52.ts"));
                asked.clear();
                ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_CHANNEL_UP);
                live.await(() -> asked.contains("/live/u/p/51.ts"));
                assertTrue(asked.toString(), asked.contains("/live/u/p/51.ts"));
                assertTrue(ScreenTexts.clickWhenShown(aspect));
                assertTrue(ScreenTexts.clickWhenShown(activity.getString(tv.own.owntv.player.ZoomMode.FORCE_4_3.getLabelRes())));
                android.view.SurfaceView video = ScreenTexts.views(android.view.SurfaceView.class).get(0);
                ScreenTexts.await(50, () -> ScreenTexts.laidOut(aspect) && video.getWidth() > 0 && Math.abs(video.getWidth() * 3 - video.getHeight() * 4) < 32);
                assertTrue(video.getWidth() + "x" + video.getHeight(), video.getWidth() > 0 && Math.abs(video.getWidth() * 3 - video.getHeight() * 4) < 32);
            } finally {
                done.countDown();
            }
        }
    }

    /**
     * From the start: the full-screen overlay's mini tool shows the mini player in the rail (the picture and the channel); the
     * audio-only shortcut then leaves the channel playing with no picture, and the mini-player shortcut focuses its button.
     */
    @Test(timeout = 180_000)
    public void fullScreenMiniToolAndTheAudioAndMiniShortcutsShowTheChannelInTheRail() throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        tv.own.owntv.core.settings.SettingsRepository settings = koin(tv.own.owntv.core.settings.SettingsRepository.class);
        Object shortcuts = ((kotlinx.coroutines.flow.StateFlow<?>) (Object) settings.getRemoteShortcuts()).getValue();
        try (LiveSectionCase live = new LiveSectionCase(tv.own.owntv.PlayerToolsTest.holdingServer(done, path -> null), "Mona", "name", "Hers",
                "type", "M3U", "url", "http://127.0.0.1:1/m.m3u")) {
            try {
                RemoteShortcutStore store = new RemoteShortcutStore(settings);
                store.save(new RemoteShortcutBinding(android.view.KeyEvent.KEYCODE_PROG_RED, tv.own.owntv.core.settings.RemoteShortcutPress.SHORT,
                        tv.own.owntv.core.settings.RemoteShortcutAction.AUDIO_PLAYER));
                store.save(new RemoteShortcutBinding(android.view.KeyEvent.KEYCODE_PROG_GREEN, tv.own.owntv.core.settings.RemoteShortcutPress.SHORT,
                        tv.own.owntv.core.settings.RemoteShortcutAction.MINI_PLAYER));
                live.channel("Moon One", "54.ts");
                live.channel("Moon Two", "55.ts");
                live.channel("Moon Three", "56.ts");
                live.start();
                android.app.Activity activity = live.controller.get();
                LivePreviewEngine player = tv.own.owntv.features.shell.ShellModels.live(live.controller.get()).playerController;
                assertTrue(ScreenTexts.clickWhenShown("Moon Two"));
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown(activity.getString(show.madar.owntv.R.string.player_tool_mini)));
                // The shell again, its list with the mini player's channel, whose picture the live player draws on.
                assertTrue(ScreenTexts.await(100, () -> java.util.Collections.frequency(ScreenTexts.shown(), "Moon Two") == 2));
                assertTrue(player.videoView != null && ScreenTexts.views(android.view.SurfaceView.class).contains(player.videoView));
                ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_PROG_RED);
                String audioOnly = "Moon Two \u00b7 " + activity.getString(show.madar.owntv.R.string.player_tool_audio_only);
                assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.waitFor(audioOnly));
                assertTrue(player.videoView == null && ScreenTexts.views(android.view.SurfaceView.class).isEmpty());
                assertTrue(player.exoPlayer != null && player.exoPlayer.getPlayWhenReady() && player.currentUrl.endsWith("/55.ts"));
                ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_PROG_GREEN);
                assertTrue(ScreenTexts.focused(activity.getWindow().getDecorView()).contains(audioOnly));
            } finally {
                done.countDown();
                settings.setRemoteShortcuts((List) shortcuts);
            }
        }
    }

    /**
     * A case from the start: a profile of its own, active, with one source (its channels added by the case) whose streams the
     * server serves, then MainActivity in the Live TV section. Closing it ends the activity, stops the server and removes the rows.
     */
    private static final class LiveSectionCase implements AutoCloseable {
        final androidx.sqlite.db.SupportSQLiteDatabase db =
                koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        final tv.own.owntv.core.settings.SettingsRepository settings = koin(tv.own.owntv.core.settings.SettingsRepository.class);
        final HttpServer server;
        final String base;
        final long profile;
        final long source;
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> controller;

        LiveSectionCase(HttpServer server, String profileName, Object... sourceValues) {
            this.server = server;
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            profile = db.insert("profiles", 0, values("name", profileName));
            source = db.insert("sources", 0, values(sourceValues));
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {profile, source});
        }

        /** A channel of the source, its stream at the server's /live/u/p/{@code file} (or {@code file} itself with a scheme). */
        void channel(String name, String file, Object... more) {
            android.content.ContentValues row = values(more);
            row.putAll(values("sourceId", source, "name", name, "streamUrl", file.contains(":") ? file : base + "/live/u/p/" + file));
            db.insert("channels", 0, row);
        }

        void start() throws Exception {
            settings.setActiveProfileId(profile);
            controller = org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
            assertTrue(ScreenTexts.clickWhenShown("Live TV"));
        }

        /** The remote's BACK once a picked channel's full-screen player shows: it returns to Live TV's list. */
        void back() throws Exception {
            assertTrue(ScreenTexts.waitFor(controller.get().getString(show.madar.owntv.R.string.player_tool_aspect)));
            ScreenTexts.key(controller.get(), android.view.KeyEvent.KEYCODE_BACK);
        }

        /** Lets the screen and the player run until {@code done} holds (a minute at most). */
        void await(java.util.function.BooleanSupplier done) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 60_000L;
            while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
        }

        /** Lets the screen and the player run until {@code text} shows (a minute at most), and asserts that it shows. */
        void awaitShown(String text) throws Exception {
            await(() -> {
                try {
                    return ScreenTexts.shown().contains(text);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.shown().contains(text));
        }

        @Override
        public void close() {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            ShadowLooper.idleMainLooper();
            server.stop(0);
            settings.setActiveProfileId(-1L);
            db.execSQL("DELETE FROM watch_history WHERE profileId = ?", new Object[] {profile});
            db.execSQL("DELETE FROM channels WHERE sourceId = ?", new Object[] {source});
            db.execSQL("DELETE FROM movies WHERE sourceId = ?", new Object[] {source});
            db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {profile});
            db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {source});
            db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {profile});
        }
    }

    /** From the start: a Stalker channel picked in Live TV plays the link the portal's live create_link gives for its command. */
    @Test(timeout = 120_000)
    public void liveSectionPickOfAStalkerChannelPlaysThePortalsLink() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = stalkerPortal(asked, null);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (LiveSectionCase live = new LiveSectionCase(server, "Rami", "name", "Box", "type", "STALKER", "url", base + "/stalker_portal/",
                "mac", "00:1A:79:00:00:07")) {
            live.channel("Box One", "ffrt " + base + "/ch/101");
            live.start();
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Box One"));
            live.await(() -> asked.toString().contains("/play/101.ts"));
            assertTrue(asked.toString(), asked.stream().anyMatch(line -> line.startsWith("/stalker_portal/server/load.php?type=itv")
                    && line.contains("action=create_link") && line.contains("cmd=ffrt+" + base + "/ch/101")));
            assertTrue(asked.toString(), asked.contains("/play/101.ts"));
        }
    }

    /** From the start: Box One (Stalker) tuned; Box Two, whose portal answers 500 to its create_link, is picked: Box One's stream stops. */
    @Test(timeout = 180_000)
    public void liveSectionPickOfAStalkerChannelWithoutALinkStopsThePreviousStream() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = stalkerPortal(asked, "/ch/102");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (LiveSectionCase live = new LiveSectionCase(server, "Rita", "name", "Box", "type", "STALKER", "url", base + "/stalker_portal/",
                "mac", "00:1A:79:00:00:08")) {
            live.channel("Box One", "ffrt " + base + "/ch/101");
            live.channel("Box Two", "ffrt " + base + "/ch/102");
            live.start();
            LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Box One"));
            live.await(() -> asked.contains("/play/101.ts"));
            live.back();
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Box Two"));
            live.await(() -> engine.playerController.currentUrl == null);
            assertTrue(asked.toString(), asked.toString().contains("/ch/102"));
            assertEquals(null, engine.playerController.currentUrl);
        }
    }

    /**
     * From the start: Busy One, whose provider answers HTTP 458 (one session), picked twice: the second open waits two seconds
     * for the session to free; Calm Two picked during that wait stays on the player, and Busy One is not asked again.
     */
    @Test(timeout = 180_000)
    public void channelPickedDuringAnotherChannelsSessionWaitStaysOnThePlayer() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        HttpServer server = refusingServer(asked, done, "/401.", 458);
        try (LiveSectionCase live = new LiveSectionCase(server, "Dina", "name", "Hers", "type", "M3U", "url", "http://127.0.0.1:1/d.m3u")) {
            live.channel("Busy One", "401.ts");
            live.channel("Calm Two", "402.ts");
            live.start();
            LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Busy One"));
            live.await(() -> engine.fallbackReason.getValue() != null);
            live.back();
            assertTrue(ScreenTexts.clickWhenShown("Busy One"));
            live.await(() -> engine.playerController.previewState.sessionWaitDone);
            live.back();
            assertTrue(ScreenTexts.clickWhenShown("Calm Two"));
            int before = asked.size();
            live.await(() -> asked.contains("/live/u/p/402.ts"));
            ScreenTexts.await(150, () -> false);
            assertEquals(live.base + "/live/u/p/402.ts", engine.playerController.currentUrl);
            assertTrue(asked.toString(), !asked.subList(before, asked.size()).contains("/live/u/p/401.ts"));
        } finally {
            done.countDown();
        }
    }

    /**
     * From the start: Many One, whose provider answers HTTP 429 with Retry-After, picked; Quiet Two picked while its wait
     * shows: Quiet Two's open shows no wait and is asked once.
     */
    @Test(timeout = 180_000)
    public void channelPickedDuringAnotherChannelsRetryAfterWaitIsAskedOnce() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        try (LiveSectionCase live = new LiveSectionCase(refusingServer(asked, done, "/501.", 429), "Lama", "name", "Hers", "type", "M3U",
                "url", "http://127.0.0.1:1/l.m3u")) {
            live.channel("Many One", "501.ts");
            live.channel("Quiet Two", "502.ts");
            live.start();
            LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Many One"));
            live.await(() -> engine.playerController.bufferFlow.getValue() != null);
            live.back();
            assertTrue(ScreenTexts.clickWhenShown("Quiet Two"));
            live.await(() -> asked.contains("/live/u/p/502.ts"));
            ScreenTexts.await(100, () -> false);
            assertEquals(null, engine.playerController.bufferFlow.getValue());
            assertEquals(1, java.util.Collections.frequency(asked, "/live/u/p/502.ts"));
        } finally {
            done.countDown();
        }
    }

    /** From the start: Wait One, whose provider answers HTTP 429 with Retry-After 3, picked: once its wait shows, it is not asked again for 2 s. */
    @Test(timeout = 180_000)
    public void channelAnswering429IsAskedAgainOnlyAfterItsRetryAfter() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        try (LiveSectionCase live = new LiveSectionCase(refusingServer(asked, done, "/601.", 429), "Wafa", "name", "Hers", "type", "M3U",
                "url", "http://127.0.0.1:1/w.m3u")) {
            live.channel("Wait One", "601.ts");
            live.start();
            LiveEngine engine = tv.own.owntv.features.shell.ShellModels.live(live.controller.get());
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Wait One"));
            live.await(() -> engine.playerController.bufferFlow.getValue() != null);
            int before = asked.size();
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertEquals(asked.toString(), before, asked.size());
        } finally {
            done.countDown();
        }
    }

    /**
     * A server on 127.0.0.1, started, that adds the path of each request to {@code asked}: a path holding {@code refused}
     * gets {@code status} (with Retry-After: 3), any other waits for {@code done}, then gets 404.
     */
    private static HttpServer refusingServer(List<String> asked, java.util.concurrent.CountDownLatch done, String refused, int status)
            throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            try {
                done.await(path.contains(refused) ? 0 : 60, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.getResponseHeaders().set("Retry-After", "3");
            exchange.sendResponseHeaders(path.contains(refused) ? status : 404, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * A Stalker portal on 127.0.0.1, started, that adds each request (path and query) to {@code asked}: a token at the
     * handshake, the link {@code /play/101.ts} at each create_link (HTTP 500 for a command holding {@code refused}), an
     * empty answer to its other calls, and 404 off the portal.
     */
    private static HttpServer stalkerPortal(List<String> asked, String refused) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            asked.add(exchange.getRequestURI().getPath() + (query.equals("null") ? "" : "?" + query));
            boolean refusedLink = refused != null && query.contains("action=create_link") && query.contains(refused);
            String body = refusedLink ? null : query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : query.contains("action=create_link") ? "{\"js\":{\"cmd\":\"ffmpeg " + base + "/play/101.ts\"}}"
                    : exchange.getRequestURI().getPath().startsWith("/stalker_portal/") ? "{\"js\":{}}" : null;
            byte[] bytes = body == null ? new byte[0] : body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(refusedLink ? 500 : body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A server on 127.0.0.1, started, that adds the path of each request to {@code asked} and answers 404. */
    public static HttpServer notFoundServer(List<String> asked) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * A WAV body (8 kHz, mono, 16 bits, sizes left open) with [seconds] of samples, which the live player plays once this
     * registers a raw audio decoder for it.
     */
    static byte[] playableWav(int seconds) {
        android.media.MediaFormat raw = new android.media.MediaFormat();
        raw.setString(android.media.MediaFormat.KEY_MIME, "audio/raw");
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                .setName("OMX.google.raw.decoder").setIsEncoder(false).setIsSoftwareOnly(true)
                .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(raw).build()).build());
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("audio/raw",
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(102400, 102400, (in, out) -> out.put(in)));
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 16000 * seconds).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(0x7FFFFFF0).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(0x7FFFFFC0);
        for (int i = 0; i < 8000 * seconds; i++) {
            wav.putShort((short) ((i % 40) * 300 - 6000));
        }
        return wav.array();
    }

    /** A server that answers every path with {@code wav} and then sends nothing until {@code done} (a stream that plays, then stalls). */
    static HttpServer stallingServer(byte[] wav, java.util.concurrent.CountDownLatch done) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(wav);
                exchange.getResponseBody().flush();
                done.await(60, TimeUnit.SECONDS);
            } catch (Exception ignored) {
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Channel {@code id} of source 1 (its remote id too), without catch-up, streamed at the server's /live/u/p/{@code id}.ts. */
    private static CacheRequest channel(HttpServer server, long id, String name, int number) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live/u/p/" + id + ".ts";
        return new CacheRequest(id, 1L, null, String.valueOf(id), name, number, null, url, null, false, 0, 0, null, null, 0L, 0);
    }

    private static String trace(Throwable crash) {
        if (crash == null) {
            return "";
        }
        java.io.StringWriter out = new java.io.StringWriter();
        crash.printStackTrace(new java.io.PrintWriter(out));
        return out + " ";
    }

    private static android.content.ContentValues values(Object... pairs) {
        android.content.ContentValues values = new android.content.ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Long) {
                values.put((String) pairs[i], (Long) value);
            } else {
                values.put((String) pairs[i], (String) value);
            }
        }
        return values;
    }
}
