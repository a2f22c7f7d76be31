/*
 * Resumption object for the suspending SyncRepository.syncProfileProgress call: its public fields
 * hold that call's locals between suspensions, and resuming re-enters the call with this object as
 * its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import tv.own.owntv.core.database.OwnTVDatabase;

public final class DatabaseImportCoroutine extends Continuation2 {
    public Object previous;
    public int label;
    public Object current;
    public int total;
    public int index;
    public int count;
    public JSONObject jsonPayload;
    public Object cursor;
    public OwnTVDatabase ownDatabase;
    public String profileId;
    public Object result;
    public final SyncRepository database;
    public Iterator iterator;
    public Map dataMap;
    public String profileKey;
    public JSONObject jsonMeta;
    public long startTime;
    public Map metadata;
    public long endTime;
    public Set seen;
    public String title;
    public String tag;

    public DatabaseImportCoroutine(SyncRepository syncRepository, Continuation continuation) {
        super(continuation);
        this.database = syncRepository;
    }

    @Override
    public final Object v(Object obj) throws UnsupportedEncodingException, JSONException, ApiException {
        this.result = obj;
        // The top bit of label is set before re-entry to mark a resume, and the resumed value is
        // kept in result; the null and zero arguments carry nothing, so the in-flight state must
        // come from these fields.
        this.label |= Integer.MIN_VALUE;
        return database.syncProfileProgress(null, 0L, 0L, null, null, this);
    }
}
