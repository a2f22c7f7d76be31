/*
 * Runs one step that brings the media session manager in line with the current player mode. The
 * target player is the given controller while a player is shown and null otherwise, and work is
 * done only when that target differs from the manager's attached one. invoke builds a fresh
 * instance through create and runs it at once with Unit, so each call reads the mode anew.
 * Detaching tears down the update job, audio focus, control receiver and session. Attaching
 * ensures an active session and starts a job that pushes the player's combined state into the
 * manager.
 */
package tv.own.owntv.features.shell;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.session.MediaSession;

import unnamed.CollectorJob;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.ud6;
import unnamed.ControlReceiver;
import unnamed.CursorColumns;
import kotlin.Result;
import unnamed.MediaSessionManager;
import unnamed.zw3;
import unnamed.PlayerController;
import unnamed.PlaybackStateCollector;
import unnamed.QueryExecutor;
import unnamed.SessionCallback;
import unnamed.SessionUpdater;
import unnamed.SuspendFunction2;

/**
 * Attaches the media session manager to the player while a player is shown and feeds it
 * the player's state; when no player is shown it detaches, dropping audio focus, the
 * control receiver and the media session.
 */
public final class MediaSessionCoroutine extends ud6 implements SuspendFunction2 {
    public final MediaSessionManager sessionManager;
    public final PlayerController player;
    public final zw3 playerModeState;

    public MediaSessionCoroutine(MediaSessionManager sessionManager, PlayerController player, zw3 playerModeState, Continuation completion) {
        super(2, completion);
        this.sessionManager = sessionManager;
        this.player = player;
        this.playerModeState = playerModeState;
    }

    @Override
    public final Object invoke(Object scope, Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        MediaSessionCoroutine mediaSessionCoroutine = (MediaSessionCoroutine) create((Continuation) result, coroutineScope);
        Unit unit = Unit.INSTANCE;
        mediaSessionCoroutine.run(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        PlayerController playerInstance = this.player;
        zw3 playerModeState = this.playerModeState;
        return new MediaSessionCoroutine(sessionManager, playerInstance, playerModeState, completion);
    }

    @Override
    public final Object run(Object result) {
        // A failed resume result is rethrown before any manager state is read or changed.
        ResultKt.throwOnFailure(result);
        PlayerController activePlayer = null;
        if ((PlayerMode) this.playerModeState.getValue() != PlayerMode.NONE) {
            activePlayer = this.player;
        }
        MediaSessionManager sessionManager = this.sessionManager;
        ControlReceiver controlReceiver = sessionManager.receiver;
        Context context = sessionManager.context;
        // The reference comparison makes a run a no-op when the target is unchanged; e.g. going
        // from MINI to FULLSCREEN keeps the same non-null player, so the session and job keep
        // running.
        if (sessionManager.attached != activePlayer) {
            // On every change the previous collector job is cancelled and the cached media state
            // cleared, so the old player's state stops feeding the manager before anything new is
            // set up.
            Job job = sessionManager.job;
            if (job != null) {
                job.cancel(null);
            }
            sessionManager.mediaState = null;
            sessionManager.attached = activePlayer;
            if (activePlayer == null) {
                sessionManager.stop();
                // focusHeld and receiverRegistered are cleared before the platform calls, so if
                // abandonAudioFocusRequest or unregisterReceiver throws, the error is swallowed
                // and the call is not retried on a later detach.
                if (sessionManager.focusHeld) {
                    sessionManager.focusHeld = false;
                    try {
                        ((AudioManager) sessionManager.audioManager.getValue()).abandonAudioFocusRequest((AudioFocusRequest) sessionManager.focusRequest.getValue());
                    } catch (Throwable th) {
                    }
                }
                if (sessionManager.receiverRegistered) {
                    sessionManager.receiverRegistered = false;
                    try {
                        context.unregisterReceiver(controlReceiver);
                    } catch (Throwable th2) {
                    }
                }
                sessionManager.playingFlag = false;
                // The session is deactivated and released inside one try; the field is set to null
                // even if either call throws, so the next attach creates a new session.
                try {
                    MediaSession mediaSession = sessionManager.session;
                    if (mediaSession != null) {
                        mediaSession.setActive(false);
                        mediaSession.release();
                    }
                } catch (Throwable th3) {
                }
                sessionManager.session = null;
            } else {
                Object srcOrNull;
                // An existing session is reused; otherwise a new one is created with a callback
                // bound to the manager and stored on it before use.
                try {
                    MediaSession mediaSession3 = sessionManager.session;
                    srcOrNull = mediaSession3;
                    if (mediaSession3 == null) {
                        MediaSession srcOrNull2 = new MediaSession(context, "OwnTV");
                        srcOrNull2.setCallback(new SessionCallback(sessionManager));
                        sessionManager.session = srcOrNull2;
                        srcOrNull = srcOrNull2;
                    }
                } catch (Throwable th4) {
                    // A failure while creating the session is wrapped as a Result.Failure and then
                    // mapped to null, so the attach still goes ahead without a session and the
                    // update job still starts.
                    Throwable e = th4;
                    srcOrNull = new Result.Failure(e);
                }
                Object srcOrNull3 = srcOrNull;
                if (srcOrNull instanceof Result.Failure) {
                    srcOrNull3 = null;
                }
                MediaSession session = (MediaSession) srcOrNull3;
                if (session != null) {
                    try {
                        session.setActive(true);
                    } catch (Throwable th5) {
                    }
                }
                // Playback state, current item, position and duration are combined into one flow
                // and collected on the manager's scope; the returned job is stored so the next
                // change can cancel it.
                Flow updateFlow = QueryExecutor.combine(activePlayer.getPlaybackState(), activePlayer.getCurrentItem(), activePlayer.getPosition(), activePlayer.getDuration(), new PlaybackStateCollector(activePlayer, null));
                SessionUpdater action = new SessionUpdater(sessionManager);
                CollectorJob collector = new CollectorJob(updateFlow, action, 3);
                sessionManager.job = CursorColumns.launchIn(collector, sessionManager.coroutineScope);
            }
        }
        return Unit.INSTANCE;
    }
}
