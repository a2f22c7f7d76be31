/*
 * Suspend lambda that edits MutablePreferences in place. It decodes the entry list stored under
 * ActionResult.entriesKey and swaps each entry whose id equals targetId for a copy carrying
 * newDuration and playlistName. It then encodes the list back under the same key. t makes a fresh
 * instance bound to the preferences, and o runs that instance's v at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.Preferences;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.ArrayList;

public final class PlaylistEntryUpdater extends ud6 implements SuspendFunction2 {

    public final long targetId;

    public final long newDuration;

    public final String playlistName;

    public final GuideSource playlistRepository;

    /**
     * The MutablePreferences set by t; v reads it.
     */
    public Object L$0;

    public PlaylistEntryUpdater(
            GuideSource playlistRepository,
            long targetId,
            long newDuration,
            String playlistName,
            Continuation uj) {
        super(2, uj);
        this.playlistRepository = playlistRepository;
        this.targetId = targetId;
        this.newDuration = newDuration;
        this.playlistName = playlistName;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        MutablePreferences preferences = (MutablePreferences) obj;
        PlaylistEntryUpdater playlistEntryUpdater = (PlaylistEntryUpdater) t((Continuation) obj2, preferences);
        Unit unit = Unit.INSTANCE;
        // v has no suspension point, so it finishes before o returns Unit.
        playlistEntryUpdater.v(unit);
        return unit;
    }

    @Override
    public final Continuation t(Continuation uj, Object obj) {
        PlaylistEntryUpdater playlistEntryUpdater = new PlaylistEntryUpdater(
                playlistRepository, targetId, newDuration, playlistName, uj);

        playlistEntryUpdater.L$0 = obj;
        return playlistEntryUpdater;
    }

    @Override
    public final Object v(Object obj) {
        final MutablePreferences qw3 = (MutablePreferences) L$0;
        // Rethrows when the incoming result is a failure, before any preference is touched.
        ResultKt.throwOnFailure(obj);

        final Preferences.Key key = ActionResult.entriesKey;
        Iterable entries = GuideSource.decodeEntries((String) qw3.get(key));

        final ArrayList arrayList = new ArrayList<>(z80.S(entries));
        // Order is kept; non-matching entries pass through unchanged, and if several share
        // targetId, each one is replaced.
        for (EpgSettings entry : (Iterable<EpgSettings>) entries) {
            if (entry.id == targetId) {
                entry = EpgSettings.copy(entry, 0L, null, null, null, Long.valueOf(newDuration), playlistName, 15);
            }
            arrayList.add(entry);
        }
        qw3.set(key, GuideSource.encodeEntries(arrayList));

        return Unit.INSTANCE;
    }
}
