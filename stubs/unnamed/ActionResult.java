package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

// Merged facade (R8): static members of several libraries under one readable name.
// Its members are kept in one block per library.
public final class ActionResult {
    private ActionResult() {
    }

    // --- Room ---
    /** androidx.room.util.getTotalChangedRows(connection) (SQLiteConnectionUtil) */
    public static int countChanges(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }

    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.BuildersKt.runBlocking(context, block)
    public static Object blockingGet(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            throw ActionResult.<RuntimeException>rethrow(e); // passed on unchanged, as Kotlin callers see it
        }
    }

    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }

    // kotlinx.coroutines.channels.Channel(capacity, onBufferOverflow, onUndeliveredElement)
    // ($default, mask: bit 2 = default overflow, bit 4 = no handler). Its one caller (combine, in
    // ParallelMerger.kt) sends IndexedValue elements, which is the type it returns.
    public static kotlinx.coroutines.channels.Channel<kotlin.collections.IndexedValue<Object>> d(
            int capacity, int mask, kotlin.jvm.functions.Function1 onUndeliveredElement) {
        return kotlinx.coroutines.channels.ChannelKt.Channel(capacity,
                (mask & 2) != 0 ? kotlinx.coroutines.channels.BufferOverflow.SUSPEND : null,
                (mask & 4) != 0 ? null : onUndeliveredElement);
    }
    // --- end group kotlinx.coroutines ---

    // --- group EPG (app keys) ---
    /** The list of guide-only (XMLTV) sources, GuideSource.encode's JSON (datastore-preferences stringKey). */
    public static final Preferences.Key<String> entriesKey = PreferencesKeys.stringKey("epg_sources");
    /** The same list under the callers' other name. */
    public static final Preferences.Key<String> recordsKey = entriesKey;
    /**
     * The next id to give a new guide-only source (datastore-preferences longKey); ids count down
     * from -1 (EpgSettings: negative, so they never meet a playlist source id). The key's name is
     * not shown by any file.
     */
    public static final Preferences.Key<Long> ID_COUNTER = PreferencesKeys.longKey("epg_source_next_id");
    // --- end group EPG ---

    // --- trailers/party actions ---
    // androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
    public static int checkPermission(android.content.Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
    // --- end trailers/party actions ---

    // --- kotlin stdlib regex ---
    // kotlin.text.Regex(pattern).find(input, startIndex): the first match at or after from, or null
    public static MatchResultWrapper findMatch(java.util.regex.Matcher matcher, int from, CharSequence input) {
        kotlin.text.MatchResult match = new kotlin.text.Regex(matcher.pattern()).find(input, from);
        return match == null ? null : new MatchResultWrapper(match);
    }

    // --- TaskRunner ---
    // kotlin.text.Regex's findNext(matcher, from, input): the next match from index from, or null
    // (hands on to Regex.find over the matcher's pattern)
    public static kotlin.text.MatchResult collect(java.util.regex.Matcher matcher, int from, CharSequence input) {
        return new kotlin.text.Regex(matcher.pattern()).find(input, from);
    }
    // --- end TaskRunner ---

    // --- kotlinx.coroutines flow ---
    // kotlinx.coroutines.flow emitAllImpl(collector, channel, consume) (FlowKt__ChannelsKt, private;
    // SuspendingOperation matches its frame FlowKt__ChannelsKt$emitAllImpl$1: collector, channel,
    // iterator, consume). consume = true is the public FlowKt.emitAll(collector, channel);
    // consume = false is what collecting channel.receiveAsFlow() runs (emitAllImpl without consuming).
    public static Object run(kotlinx.coroutines.flow.FlowCollector collector,
            kotlinx.coroutines.channels.ReceiveChannel channel, boolean consume,
            kotlin.coroutines.Continuation continuation) {
        if (consume) {
            return kotlinx.coroutines.flow.FlowKt.emitAll(collector, channel, continuation);
        }
        return kotlinx.coroutines.flow.FlowKt.receiveAsFlow(channel).collect(collector, continuation);
    }
    // --- end kotlinx.coroutines flow ---
}
