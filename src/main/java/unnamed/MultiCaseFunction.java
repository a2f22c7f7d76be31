/*
 * The method a takes one argument whose type depends on kind and returns either Unit or a computed
 * value. Depending on kind, it checks an argument for null, builds an ic6 view, turns ranges, map
 * entries, bytes or named values into text, changes mpv player state, or reads and updates the
 * playback_prefs table. Any throwable raised inside a case passes through rethrow unchanged, so
 * callers see the original exception rather than a wrapper. Any kind not from 0 to 28, negative or
 * not, reaches the default case, which reads every playback_prefs row.
 */
package unnamed;

import kotlin.Unit;

import androidx.datastore.preferences.core.Preferences;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.content.Context;
import android.util.Log;

import dev.jdtech.mpv.MPVLib;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

// One function object per behaviour; kind picks which branch runs.
public final class MultiCaseFunction implements CoroutineResumer {
    public final int kind;

    public MultiCaseFunction(int i) {
        this.kind = i;
    }

    /**
     * The owner is not stored; this constructor only fixes kind at 24, the quoted NamedValue
     * formatter.
     */
    public MultiCaseFunction(NamedValueOwner owner) {
        this.kind = 24;
    }

    @Override
    public final Object a(Object obj) {
        // The try covers every case, so checked exceptions, such as the
        // UnsupportedEncodingException that URLEncoder.encode declares, also go through rethrow.
        try {
            int i3 = this.kind;
            Unit unit = Unit.INSTANCE;
            switch (i3) {
                case 0:
                    // Kinds 0, 1, 5 and 20 only cast to Long; getClass throws NullPointerException
                    // on null, and the value is otherwise unused.
                    Long value2 = (Long) obj;
                    value2.getClass();
                    return unit;
                case 1:
                    Long value3 = (Long) obj;
                    value3.getClass();
                    return unit;
                case 2:
                    Context context = (Context) obj;
                    context.getClass();
                    // The new ic6 gets its fields set before it is returned, and r is set only
                    // after the child has been added.
                    ic6 ic = new ic6(context, null);
                    ic.l = Collections.EMPTY_LIST;
                    ic.m = h10.g;
                    ic.n = 0.0533F;
                    ic.o = 0.08F;
                    ic.p = true;
                    ic.q = true;
                    // The same child is stored in both slots and added as the only view.
                    g10 g = new g10(context, 0);
                    ic.s = g;
                    ic.t = g;
                    ic.addView(g);
                    ic.r = 1;
                    return ic;
                case 3:
                    HalfOpenRange value4 = (HalfOpenRange) obj;
                    // Hands HashCodeUtils.value the pieces of a half-open range label: "[", start,
                    // ", ", end and ")".
                    return HashCodeUtils.value("[", value4.start, ", ", value4.end, ")");
                case 4:
                    Map.Entry value5 = (Map.Entry) obj;
                    value5.getClass();
                    Object value6 = value5.getValue();
                    // A byte array value is joined by qh.F0 with ", " between items. Any other
                    // value goes through String.valueOf, so a null value prints as "null".
                    String joined = value6 instanceof byte[] ? qh.F0((byte[]) value6, ", ", null, 56) : String.valueOf(value5.getValue());
                    // The key must be a Preferences.Key; each line is indented by two spaces.
                    return "  " + ((Preferences.Key) value5.getKey()).getName() + " = " + joined;
                case 5:
                    Long value7 = (Long) obj;
                    value7.getClass();
                    return unit;
                case 6:
                    Map.Entry value8 = (Map.Entry) obj;
                    // Builds one key=value pair in which only the value is URL-encoded as UTF-8.
                    // For example, key q with value "a b" gives "q=a+b", while the key is used as
                    // is.
                    Object key = value8.getKey();
                    String encoded = URLEncoder.encode((String) value8.getValue(), "UTF-8");
                    return key + "=" + encoded;
                case 7:
                    // The throwable is neither logged nor rethrown; only a fixed warning is
                    // written, and Unit comes back.
                    Throwable value9 = (Throwable) obj;
                    Log.w("StreamApp", "Profile policy check deferred");
                    return unit;
                case 8:
                    // A wrong type fails the cast with ClassCastException, but null passes and
                    // Unit is returned.
                    StatusUpdate value10 = (StatusUpdate) obj;
                    return unit;
                case 9:
                    // Kinds 9, 22 and 23 render one byte as two lowercase hex digits. Byte 10
                    // gives "0a", and byte -1 gives "ff" because negative values are formatted
                    // unsigned. byteValue throws NullPointerException on a null Byte before any
                    // formatting.
                    Object[] value11 = new Object[1];
                    Byte byte1 = (Byte) obj;
                    value11[0] = byte1;
                    byte1.byteValue();
                    return String.format("%02x", Arrays.copyOf(value11, 1));
                case 10:
                    MPVLib value12 = (MPVLib) obj;
                    value12.getClass();
                    // Caps mpv's forward demuxer cache at 24MiB and its backward cache at 8MiB.
                    value12.setPropertyString("demuxer-max-bytes", "24MiB");
                    value12.setPropertyString("demuxer-max-back-bytes", "8MiB");
                    return unit;
                case 11:
                    MPVLib value13 = (MPVLib) obj;
                    value13.getClass();
                    value13.setPropertyBoolean("pause", true);
                    return unit;
                case 12:
                    MPVLib value14 = (MPVLib) obj;
                    value14.getClass();
                    // Together these four settings turn off unscaled output, panscan, aspect
                    // keeping and any aspect override, so the video is stretched to fill its
                    // output area.
                    value14.setPropertyString("video-unscaled", "no");
                    value14.setPropertyDouble("panscan", 0.0d);
                    value14.setPropertyString("keepaspect", "no");
                    value14.setPropertyString("video-aspect-override", "no");
                    return unit;
                case 13:
                    MPVLib value15 = (MPVLib) obj;
                    value15.getClass();
                    // Sets video-sync to desync and turns frame dropping off.
                    value15.setPropertyString("video-sync", "desync");
                    value15.setPropertyString("framedrop", "no");
                    return unit;
                case 14:
                    MPVLib value16 = (MPVLib) obj;
                    value16.getClass();
                    // Among the mpv kinds from 10 to 19, this is the only one that returns a value
                    // instead of Unit: the video-bitrate property string.
                    return value16.getPropertyString("video-bitrate");
                case 15:
                    MPVLib value17 = (MPVLib) obj;
                    value17.getClass();
                    // Kind 15 turns off video track selection, and kind 17 sets it back to auto.
                    value17.setPropertyString("vid", "no");
                    return unit;
                case 16:
                    MPVLib value18 = (MPVLib) obj;
                    value18.getClass();
                    String[] strArr = new String[2];
                    // The cycle command toggles pause, unlike kind 11, which always sets pause to
                    // true.
                    strArr[0] = "cycle";
                    strArr[1] = "pause";
                    value18.command(strArr);
                    return unit;
                case 17:
                    MPVLib value19 = (MPVLib) obj;
                    value19.getClass();
                    value19.setPropertyString("vid", "auto");
                    return unit;
                case 18:
                    MPVLib value20 = (MPVLib) obj;
                    value20.getClass();
                    // Turns off subtitle track selection.
                    value20.setPropertyString("sid", "no");
                    return unit;
                case 19:
                    MPVLib value21 = (MPVLib) obj;
                    value21.getClass();
                    // The null video output and the force-window option are set before
                    // detachSurface is called.
                    value21.setPropertyString("vo", "null");
                    value21.setOptionString("force-window", "no");
                    value21.detachSurface();
                    return unit;
                case 20:
                    Long value22 = (Long) obj;
                    value22.getClass();
                    return unit;
                case 21:
                    ActionHandler value23 = (ActionHandler) obj;
                    value23.getClass();
                    value23.onSeek();
                    return unit;
                case 22:
                    Object[] value24 = new Object[1];
                    Byte byte2 = (Byte) obj;
                    value24[0] = byte2;
                    byte2.byteValue();
                    return String.format("%02x", Arrays.copyOf(value24, 1));
                case 23:
                    Object[] value25 = new Object[1];
                    Byte byte3 = (Byte) obj;
                    value25[0] = byte3;
                    byte3.byteValue();
                    return String.format(Locale.ROOT, "%02x", Arrays.copyOf(value25, 1));
                case 24:
                    NamedValue value26 = (NamedValue) obj;
                    // For example, label x and detail y give "'x' y".
                    return "'" + value26.label() + "' " + value26.detail();
                case 25:
                    SQLiteConnection value27 = (SQLiteConnection) obj;
                    value27.getClass();
                    // Deletes only rows whose zoomMode, volumeBoost and audioDelayMs are all NULL;
                    // a row with any one of them set stays.
                    SQLiteStatement statement = value27.prepare("DELETE FROM playback_prefs WHERE zoomMode IS NULL AND volumeBoost IS NULL AND audioDelayMs IS NULL");
                    // The finally block closes the statement whether step returns or throws, and
                    // step's boolean result is ignored.
                    try {
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                case 26:
                    SQLiteConnection value29 = (SQLiteConnection) obj;
                    value29.getClass();
                    // Kinds 26, 27 and 28 each clear one column in every row, since there is no
                    // WHERE clause.
                    SQLiteStatement statement2 = value29.prepare("UPDATE playback_prefs SET zoomMode = NULL");
                    try {
                        statement2.step();
                        return unit;
                    } finally {
                        statement2.close();
                    }
                case 27:
                    SQLiteConnection value31 = (SQLiteConnection) obj;
                    value31.getClass();
                    SQLiteStatement statement3 = value31.prepare("UPDATE playback_prefs SET volumeBoost = NULL");
                    try {
                        statement3.step();
                        return unit;
                    } finally {
                        statement3.close();
                    }
                case 28:
                    SQLiteConnection value33 = (SQLiteConnection) obj;
                    value33.getClass();
                    SQLiteStatement statement4 = value33.prepare("UPDATE playback_prefs SET audioDelayMs = NULL");
                    try {
                        statement4.step();
                        return unit;
                    } finally {
                        statement4.close();
                    }
                default:
                    SQLiteConnection value35 = (SQLiteConnection) obj;
                    value35.getClass();
                    SQLiteStatement statement5 = value35.prepare("SELECT * FROM playback_prefs");
                    try {
                        // Each column index is looked up by name once, through mu.v, before the
                        // row loop.
                        int profileIdIndex = mu.v(statement5, "profileId");
                        int contentKeyIndex = mu.v(statement5, "contentKey");
                        int zoomModeIndex = mu.v(statement5, "zoomMode");
                        int volumeBoostIndex = mu.v(statement5, "volumeBoost");
                        int audioDelayIndex = mu.v(statement5, "audioDelayMs");
                        int updatedAtIndex = mu.v(statement5, "updatedAt");
                        ArrayList rows = new ArrayList();
                        // Each step moves to the next row until it returns false, so an empty
                        // table yields an empty list.
                        while (statement5.step()) {
                            long profileId = statement5.getLong(profileIdIndex);
                            String contentKey = statement5.getText(contentKeyIndex);
                            // Each NULL optional column becomes a Java null rather than a default
                            // value, so an unset value stays distinct from zero or empty text.
                            String zoomMode = statement5.isNull(zoomModeIndex) ? null : statement5.getText(zoomModeIndex);
                            // Stored longs are narrowed with an int cast, so a value outside int
                            // range wraps around.
                            Integer volumeBoost = statement5.isNull(volumeBoostIndex) ? null : Integer.valueOf((int) statement5.getLong(volumeBoostIndex));
                            Integer audioDelayMs = statement5.isNull(audioDelayIndex) ? null : Integer.valueOf((int) statement5.getLong(audioDelayIndex));
                            long updatedAt = statement5.getLong(updatedAtIndex);
                            rows.add(new PlaybackPrefsEntity(profileId, contentKey, zoomMode, volumeBoost, audioDelayMs, updatedAt));
                        }
                        return rows;
                    } finally {
                        statement5.close();
                    }
            }
        } catch (Throwable thrown) {
            // Throws the original throwable; the throw keyword only satisfies the declared return
            // type.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to T does nothing at run time, and the call leaves T unchecked, so a checked
        // throwable escapes a without a throws clause.
        throw (T) thrown;
    }
}
