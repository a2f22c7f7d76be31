package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static tv.own.owntv.AppKoin.koin;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.MainActivity;
import tv.own.owntv.ScreenTexts;
import tv.own.owntv.core.backup.BackupManager;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * Job 14 (local sync between two devices): this device's offer over HTTP with its token, as the
 * other device's downloader fetches it. NSD discovery is left out: it needs a multicast DNS
 * responder that Robolectric does not run, so no peer can be found here.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSyncManagerTest {
    private static final byte[] EXPORT = "own-backup sources+favorites".getBytes(StandardCharsets.UTF_8);

    /** A Kotlin Result as the sync coroutine reads it: the value, or its failure thrown. */
    private static Object unwrap(Object outcome) throws Exception {
        Object value = outcome;
        if (value instanceof Result) {
            value = Result.class.getMethod("unbox-impl").invoke(value);
        }
        ResultKt.throwOnFailure(value);
        return value;
    }

    private static File download(LocalSyncManager manager, int port, String token, File target) throws Exception {
        return (File) unwrap(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> manager.downloader.download("127.0.0.1", port, token, target, continuation)));
    }

    /** The offering device's manager: its export is {@link #EXPORT}; it imports nothing. */
    private static LocalSyncManager offering(Context context) {
        LocalSyncExporter exporter = (sections, dir, continuation) -> {
            File file = new File(dir, "export.own");
            try {
                Files.write(file.toPath(), EXPORT);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return file;
        };
        LocalSyncImporter noImport = (LocalSyncImporter) Proxy.newProxyInstance(LocalSyncImporter.class.getClassLoader(),
                new Class<?>[]{LocalSyncImporter.class}, (proxy, method, args) -> {
                    throw new AssertionError("the offer side imports nothing");
                });
        return new LocalSyncManager(context, noImport, exporter);
    }

    @Test(timeout = 60_000)
    public void offerDownloadsWithItsTokenOnlyUntilStopped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalSyncManager manager = offering(context);
        Set<BackupManager.Section> sections = EnumSet.of(BackupManager.Section.SOURCES, BackupManager.Section.FAVORITES);

        // startTransfer returns a Kotlin Result, so its JVM name is mangled; port 0 takes a free port.
        Method start = LocalSyncManager.class.getMethod("startTransfer-0E7RQCE", int.class, Set.class, Continuation.class);
        try {
            unwrap(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
                try {
                    return start.invoke(manager, 0, sections, continuation);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
            }));
            TransferReady ready = (TransferReady) manager.getTransferState().getValue();
            assertTrue(ready.port > 0);
            assertTrue(ready.token.length() >= 16);
            assertSame(sections, manager.offer.status);

            File dir = new File(context.getCacheDir(), "incoming");
            File got = download(manager, ready.port, ready.token, new File(dir, "ok.own"));
            assertArrayEquals(EXPORT, Files.readAllBytes(got.toPath()));

            // A wrong or missing token is refused, and the downloader says so.
            for (String token : new String[]{ready.token + "x", null}) {
                try {
                    download(manager, ready.port, token, new File(dir, "bad.own"));
                    fail("token " + token + " accepted");
                } catch (SecurityException expected) {
                    assertTrue(LocalSyncManager.describeError(expected).contains("token"));
                }
            }
            assertFalse(new File(dir, "bad.own").exists());

            // After stop the offer is gone: nothing answers on its port and the state is idle.
            manager.stopTransfer();
            assertSame(TransferIdle.INSTANCE, manager.getTransferState().getValue());
            assertTrue(manager.offer.status.isEmpty());
            try {
                download(manager, ready.port, ready.token, new File(dir, "late.own"));
                fail("download after stop");
            } catch (java.net.ConnectException expected) {
                // nothing listens any more
            }

            // A new offer has a new token; the old one no longer opens it.
            unwrap(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
                try {
                    return start.invoke(manager, 0, sections, continuation);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
            }));
            TransferReady again = (TransferReady) manager.getTransferState().getValue();
            assertNotEquals(ready.token, again.token);
            try {
                download(manager, again.port, ready.token, new File(dir, "old.own"));
                fail("old token accepted");
            } catch (SecurityException expected) {
                // refused
            }
        } finally {
            manager.stopTransfer();
        }
    }

    /** startTransfer on [port] (its JVM name is mangled), then the offer's state. */
    private static Object offer(LocalSyncManager manager, int port) throws Exception {
        Method start = LocalSyncManager.class.getMethod("startTransfer-0E7RQCE", int.class, Set.class, Continuation.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            try {
                return start.invoke(manager, port, EnumSet.of(BackupManager.Section.SOURCES), continuation);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        });
        return manager.getTransferState().getValue();
    }

    @Test(timeout = 60_000)
    public void offerStoppedAndMadeAgainOnItsPortIsDownloadedEachTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalSyncManager manager = offering(context);
        try {
            int port = ((TransferReady) offer(manager, 0)).port;
            // As the offer on the fixed port 8089 is made again: each time the previous one was used and stopped.
            for (int i = 0; i < 8; i++) {
                TransferReady ready = (TransferReady) manager.getTransferState().getValue();
                File got = download(manager, port, ready.token, new File(context.getCacheDir(), "again" + i + ".own"));
                assertArrayEquals(EXPORT, Files.readAllBytes(got.toPath()));
                manager.stopTransfer();
                Object state = offer(manager, port);
                assertTrue("offer " + (i + 2) + ": " + (state instanceof TransferError ? ((TransferError) state).message : state),
                        state instanceof TransferReady && ((TransferReady) state).port == port);
            }
        } finally {
            manager.stopTransfer();
        }
    }

    /**
     * An offer made again (the first commit's TaskRunner kind 5 asks it at every press) withdraws its earlier NSD
     * announcement, whose token the new offer refuses; else the other device could pick the stale one.
     */
    @Test(timeout = 60_000)
    public void offerMadeAgainWithdrawsItsEarlierAnnouncement() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalSyncManager manager = offering(context);
        ShadowNsdManager nsd = Shadow.extract(context.getSystemService(Context.NSD_SERVICE));
        try {
            offer(manager, 0);
            ServiceRegistrationListener first = manager.offer.record.registration;
            assertNotNull(nsd.getRegisteredServiceInfo(first));
            offer(manager, 0);
            assertNull(nsd.getRegisteredServiceInfo(first));
        } finally {
            manager.stopTransfer();
        }
    }

    /**
     * Both roles from the program's start: the More screen's Local sync page offers this device (the first commit's
     * request: port 8089, every section), and the sync of a found device (TaskRunner kind 4, here this device's own
     * offer, as NSD finds none under Robolectric) restores the offered backup: a profile gone since comes back.
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void localSyncPageOffersThisDeviceAndASyncRestoresTheOffer() throws Exception {
        koin(SettingsRepository.class).setActiveProfileId(1L);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO profiles (id, name) VALUES (9130, 'Synced Nine')");
        LocalSyncManager manager = koin(LocalSyncManager.class);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            assertTrue(ScreenTexts.clickWhenShown("Settings"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Local sync"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Offer this device"));
            assertTrue(ScreenTexts.await(250, () -> manager.getTransferState().getValue() instanceof TransferReady));
            TransferReady ready = (TransferReady) manager.getTransferState().getValue();
            assertEquals(8089, ready.port);
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(100, () -> ScreenTexts.shown().stream().anyMatch(t -> t.endsWith(":8089"))));

            db.execSQL("DELETE FROM profiles WHERE id = 9130");
            SyncPeer peer = new SyncPeer("127.0.0.1:8089", "TV", "127.0.0.1", ready.port, ready.token);
            new TaskRunner(4, new PairingSession(manager), new ResolvedPeerState(peer)).invoke();
            assertTrue(ScreenTexts.await(250, () -> {
                try (Cursor c = db.query("SELECT COUNT(*) FROM profiles WHERE name = 'Synced Nine'")) {
                    return c.moveToFirst() && c.getLong(0) == 1;
                }
            }));
        } finally {
            manager.stopTransfer();
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            db.execSQL("DELETE FROM profiles WHERE name = 'Synced Nine'");
        }
    }
}
