/*
 * Tests WatchPartyController's syncPlayback. A lagging guest is seeked to the party position plus
 * the state's age and reports an alignment frame. A change of playing item makes the controller
 * leave the party. A stalled host sends no paused sync. A live guest is moved to the host's offset
 * behind the live edge. Each test takes the controller from WatchPartyController's holder and sets
 * the active profile and current item. It then installs a party state, through inParty or
 * directly, and calls syncPlayback once; SentFrames captures every JSON frame the controller
 * writes to its socket.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.ExoPlayer;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Job 18: a guest's player is brought in step with the party's position (live: its offset behind the edge), a change of item ends the party, and a host's stalled stream is not reported as a pause. */
@RunWith(RobolectricTestRunner.class)
public class WatchPartySyncTest {
    /** The socket's far end: keeps what is sent. */
    static final class SentFrames implements WebSocket {
        /**
         * Holds every text frame parsed as JSON, in send order, so the last entry is the
         * controller's most recent frame.
         */
        final List<JSONObject> sent = new ArrayList<>();

        @Override public Request request() { return new Request.Builder().url("http://127.0.0.1/").build(); }
        @Override public long queueSize() { return 0; }
        /**
         * Parses each frame as it arrives, so a frame that is not JSON fails the test with its
         * text instead of being stored. It returns true, as an open socket would.
         */
        @Override public boolean send(String text) {
            try {
                sent.add(new JSONObject(text));
            } catch (org.json.JSONException e) {
                throw new AssertionError(text, e);
            }
            return true;
        }
        /**
         * Binary frames are neither stored nor accepted.
         */
        @Override public boolean send(ByteString bytes) { return false; }
        @Override public boolean close(int code, String reason) { return true; }
        @Override public void cancel() { }
    }

    /**
     * Puts {@code controller} as {@code profile} with {@code player} into party "p" of {@code item}, hosted and controlled by
     * "host", playing from {@code position} s at {@code stateAt}; gives the frames it sends.
     */
    private static SentFrames inParty(WatchPartyController controller, PlayerController player, String profile, String item,
            double position, Instant stateAt) throws Exception {
        controller.setPlayer(player);
        controller.setProfileId(profile);
        SentFrames far = new SentFrames();
        // The controller writes through a WebSocketHandle; attaching SentFrames to it routes those
        // writes into far.sent.
        WebSocketHandle socket = new WebSocketHandle();
        socket.attach(far);
        controller.setSocket(socket);
        // In this party, "host" both hosts and controls, playback is running (paused false), and
        // position is in seconds as of stateAt. stateAt is written as the ISO-8601 text that
        // Instant.toString gives.
        JSONObject party = new JSONObject().put("id", "p").put("itemId", item).put("hostId", "host")
                .put("controllerId", "host").put("position", position).put("paused", false).put("stateAt", stateAt.toString());
        // Replaces the controller's party state with one built from a default PartyState holding
        // this party; this is what syncPlayback reads.
        controller.getPartyState().setValue(PartyState.copy(new PartyState(), party, true, Collections.emptyList(),
                false, false, false, false, false, 0));
        return far;
    }

    @Test
    public void guestSeeksToThePartyAndLeavesWhenTheItemChanges() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        WatchPartyController controller = WatchPartyController.Companion.getHolder().get(context);
        controller.getApi().setActiveProfile("guest", false);
        controller.getRepository().getItemState().setValue("item1");
        // Nothing is served at this URL. The test reads only the position and playWhenReady that
        // the controller's sync sets.
        ExoPlayer exo = new ExoPlayer.Builder(context).build();
        PlayerController player = new PlayerController(0);
        player.attach(exo, "http://127.0.0.1/film.mp4", false);
        // The host plays from 10 s; the state is 4 s old.
        SentFrames far = inParty(controller, player, "guest", "item1", 10.0, Instant.ofEpochMilli(System.currentTimeMillis() - 4000));

        // The target is the party's 10 s plus the 4 s since stateAt, 14 s in all. The player
        // starts near 0, so the sync must seek to about 14 s and play, since the party is not
        // paused.
        controller.syncPlayback();
        // 10 s + the 4 s since, give or take the time the test takes.
        assertEquals(14_000L, exo.getCurrentPosition(), 500);
        assertTrue(exo.getPlayWhenReady());
        // The last frame must be the alignment report. Its drift is checked at about 14, the size
        // of the jump from near 0 to the 14 s target.
        JSONObject alignment = far.sent.get(far.sent.size() - 1);
        assertEquals("alignment", alignment.getString("type"));
        assertEquals(14.0, alignment.getDouble("drift"), 0.5);

        // Another item plays now: the party no longer applies and is left.
        controller.getRepository().getItemState().setValue("item2");
        // The party's itemId is still item1 while item2 now plays. This sync must clear the party
        // and detach the player from the controller.
        controller.syncPlayback();
        assertNull(controller.getPartyState().getValue().party);
        assertNull(controller.getPlayer());
        exo.release();
    }

    /** The host's movie (a WAV body that plays) stalls after six seconds while it plays: the host reports no pause to the party (every guest would stop). */
    @Test(timeout = 120_000)
    public void hostWhoseMovieStallsWhilePlayingReportsNoPause() throws Exception {
        // The WAV body is six seconds of audio; done is counted down in finally, before the server
        // stops.
        byte[] wav = LiveFallbackTest.playableWav(6);
        CountDownLatch done = new CountDownLatch(1);
        HttpServer server = LiveFallbackTest.stallingServer(wav, done);
        Context context = RuntimeEnvironment.getApplication();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        WatchPartyController controller = WatchPartyController.Companion.getHolder().get(context);
        controller.getApi().setActiveProfile("host", false);
        controller.getRepository().getItemState().setValue("movie1");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/movie.wav";
        ExoPlayer exo = new ExoPlayer.Builder(context).build();
        PlayerController player = new PlayerController(0);
        try {
            exo.setMediaItem(MediaItem.fromUri(url));
            exo.prepare();
            exo.play();
            player.attach(exo, url, false);
            // Waits up to 60 s of wall time for the player to be both loaded and buffering. Each
            // round idles the main looper for 100 ms so ExoPlayer's events reach PlayerController.
            long deadline = System.currentTimeMillis() + 60_000L;
            while (!((Boolean) player.getLoaded().getValue() && (Boolean) player.getBuffering().getValue()) && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            // With playWhenReady still true and more than 1 s played, the player has stalled while
            // meant to play, rather than pausing or failing at the start.
            assertTrue(exo.getPlayWhenReady());
            assertTrue(exo.getCurrentPosition() > 1_000L);
            // The party is installed only once the player is stalled, and the controller is marked
            // synced. The sync below therefore meets a host whose player is buffering with
            // playWhenReady set.
            SentFrames far = inParty(controller, player, "host", "movie1", 5.0, Instant.now());
            controller.setSynced(true);

            controller.syncPlayback();
            // Any other frame may be sent, but none may be a sync frame with paused true; the
            // failure message shows the offending frame.
            for (JSONObject sent : far.sent) {
                assertFalse(sent.toString(), "sync".equals(sent.getString("type")) && sent.getBoolean("paused"));
            }
        } finally {
            // Releases done before the server is stopped. The controller is reset so it carries no
            // party or player into later tests. The looper is then drained of the released
            // player's last events.
            done.countDown();
            controller.reset();
            exo.release();
            ShadowLooper.idleMainLooper();
            server.stop(0);
        }
    }

    /** A seekable live window that began 60 s ago; its default position is 50 s (10 s behind now). */
    static final class LiveWindow extends SimpleBasePlayer {
        /**
         * Content position in ms. It starts at 20 s into a window that ends now, which is 40 s
         * behind the edge; handleSeek overwrites it.
         */
        long position = 20_000;
        /**
         * The same offset is added to the window start and reported as the elapsed-realtime epoch
         * offset, so window start and current time share one clock. The window therefore began 60
         * s before construction.
         */
        private static final long EPOCH_OFFSET = 1_700_000_000_000L;
        private final long windowStart = EPOCH_OFFSET + SystemClock.elapsedRealtime() - 60_000;

        LiveWindow() { super(Looper.getMainLooper()); }

        /**
         * Rebuilt on every query, with the content position read through a supplier, so a seek
         * shows up at once. The one item is dynamic and seekable, 60 s long with a default of 50
         * s. Its window start and offset let the player compute how far a position lies behind
         * now.
         */
        @Override protected State getState() {
            return new State.Builder()
                    .setAvailableCommands(new Commands.Builder().addAllCommands().removeAll(COMMAND_SET_VOLUME, COMMAND_SET_SPEED_AND_PITCH).build())
                    .setPlaylist(ImmutableList.of(new MediaItemData.Builder("live").setIsSeekable(true).setIsDynamic(true)
                            .setLiveConfiguration(MediaItem.LiveConfiguration.UNSET).setWindowStartTimeMs(windowStart)
                            .setElapsedRealtimeEpochOffsetMs(EPOCH_OFFSET)
                            .setDurationUs(60_000_000L).setDefaultPositionUs(50_000_000L).build()))
                    .setPlaybackState(STATE_READY).setPlayWhenReady(true, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                    .setContentPositionMs(() -> position).build();
        }

        @Override protected ListenableFuture<?> handleSeek(int index, long positionMs, int command) {
            // A seek to the default (C.TIME_UNSET) lands at 50 s, 10 s behind the edge. Any other
            // seek is kept as given, for example 55 000 ms, which is 5 s behind.
            position = positionMs == C.TIME_UNSET ? 50_000 : positionMs;
            return Futures.immediateVoidFuture();
        }
    }

    @Test
    public void liveGuestTakesTheHostsOffsetBehindTheEdge() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        WatchPartyController controller = WatchPartyController.Companion.getHolder().get(context);
        controller.getApi().setActiveProfile("guest", false);
        controller.getRepository().getItemState().setValue("channel1");
        LiveWindow live = new LiveWindow();
        PlayerController player = new PlayerController(0);
        player.attach(live, "http://127.0.0.1/live.m3u8", true);
        controller.setPlayer(player);
        controller.setProfileId("guest");
        // The host plays 10 s behind the live edge (its liveOffset); the guest is 40 s behind.
        JSONObject party = new JSONObject().put("id", "p").put("itemId", "channel1").put("hostId", "host")
                .put("controllerId", "host").put("position", 10.0).put("paused", false);
        // No stateAt is given, so no age is added. For this live item, the party's position of 10
        // s is the host's offset behind the edge, not a point in the stream.
        controller.getPartyState().setValue(PartyState.copy(new PartyState(), party, true, Collections.emptyList(),
                false, false, false, false, false, 0));

        controller.syncPlayback();
        // The offset is read before reset. 10 s within 1 s means the guest moved from 40 s behind
        // (position 20 s) to the host's 10 s, which is about position 50 s.
        long offset = player.liveOffset();
        controller.reset();
        assertEquals(10_000L, offset, 1000);
    }
}
