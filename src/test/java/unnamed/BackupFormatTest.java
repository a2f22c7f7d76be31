/*
 * Round-trips one backup payload through BackupFormat twice, once sealed with a password and once
 * plain, and checks that both decode to the same content. The payload holds a JSON string, a
 * wallpaper whose name carries parent-directory segments, and one attachment. assertSameContent
 * compares each decoded backup with a fresh payload(), since every call builds equal data. The
 * sealed bytes must not contain the profile name, and a wrong or null password must fail with
 * BackupAuthException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.own.owntv.core.backup.BackupContainer;

/** Job 13: the `.own` backup file, a zip that a password seals with AES-GCM. */
@RunWith(RobolectricTestRunner.class)
public class BackupFormatTest {
    private static final String JSON = "{\"profiles\":[{\"name\":\"Secret Family\"}]}";

    private static BackupPayload payload() {
        Map<String, byte[]> files = Collections.singletonMap("subs.srt", "1\n00:00:01,000 --> 00:00:02,000\nHi\n".getBytes(StandardCharsets.UTF_8));
        return new BackupPayload(JSON, new WallpaperBlob("../../wall.png", new byte[] {1, 2, 3}), files);
    }

    private static void assertSameContent(DecodedBackup decoded) {
        assertEquals(JSON, decoded.getJson());
        assertNotNull(decoded.getWallpaper());
        // The payload named the wallpaper "../../wall.png", yet only the bare "wall.png" is
        // expected, so decoding keeps just the final name.
        assertEquals("wall.png", decoded.getWallpaper().getName());
        assertArrayEquals(new byte[] {1, 2, 3}, decoded.getWallpaper().getBytes());
        assertEquals(Collections.singleton("subs.srt"), decoded.getFiles().keySet());
        // payload() builds a new map on each call, but the attachment bytes come from the same
        // literal, so comparing against them checks that the content survived the round trip.
        assertArrayEquals(payload().getAttachments().get("subs.srt"), decoded.getFiles().get("subs.srt"));
    }

    @Test
    public void passwordBackupOpensOnlyWithItsPasswordAndPlainBackupOpensWithout() throws Exception {
        byte[] sealed = BackupFormat.encode(payload(), "correct horse");
        // kindOf tells a sealed container from a plain one by its bytes alone. The check after it
        // reads those bytes as ISO-8859-1, which maps each byte to one char, so the profile name
        // would be found if it were stored unencrypted.
        assertEquals(BackupContainer.Kind.ENCRYPTED_CONTAINER, BackupFormat.kindOf(sealed));
        // The content is not readable in the file.
        assertFalse(new String(sealed, StandardCharsets.ISO_8859_1).contains("Secret Family"));
        DecodedBackup opened = BackupFormat.decode(sealed, "correct horse");
        assertEquals(BackupContainer.Kind.ENCRYPTED_CONTAINER, opened.getKind());
        assertSameContent(opened);

        BackupAuthException wrong = assertThrows(BackupAuthException.class, () -> BackupFormat.decode(sealed, "wrong horse"));
        assertEquals("Wrong backup password", wrong.getMessage());
        // A null password on a sealed file fails with the same exception as a wrong one, not with
        // some other error.
        assertThrows(BackupAuthException.class, () -> BackupFormat.decode(sealed, null));

        // A null password writes an unsealed container, which kindOf reports as CONTAINER and
        // decode opens with a null password.
        byte[] plain = BackupFormat.encode(payload(), null);
        assertEquals(BackupContainer.Kind.CONTAINER, BackupFormat.kindOf(plain));
        DecodedBackup read = BackupFormat.decode(plain, null);
        assertEquals(BackupContainer.Kind.CONTAINER, read.getKind());
        assertSameContent(read);
    }
}
