/*
 * Builds SQL for the epg_programmes and epg_channels tables, where each query's IN clause is
 * written to fit the list it is given. Each method hands the finished SQL and its bind values to a
 * query object and runs it through QueryExecutor.execute against the Room database. The results
 * come back through the given Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.OwnTVDatabase_Impl;

public final class EpgDao implements CacheStore {
    public final RoomDatabase __db;
    public final RoomAdapter __insertionAdapterOfEpgChannelEntity;
    public final RoomAdapter __insertionAdapterOfEpgEntity;

    public EpgDao(OwnTVDatabase_Impl ownTVDatabase_Impl) {
        // getClass() throws NullPointerException on a null database before any field is assigned.
        ownTVDatabase_Impl.getClass();
        this.__db = ownTVDatabase_Impl;
        this.__insertionAdapterOfEpgChannelEntity = new RoomAdapter(6);
        this.__insertionAdapterOfEpgEntity = new RoomAdapter(7);
    }

    public final Object countProgrammes(List<Long> list, Continuation<? super Integer> continuation) {
        StringBuilder start = BudgetMath.startBuilder("SELECT COUNT(*) FROM epg_programmes WHERE sourceId IN (");
        // The same list is used to write the IN clause and is then passed to the query object for
        // binding.
        String inClause = CacheKeys.inClause(list, start, ")");
        return QueryExecutor.execute(continuation, this.__db, true, false, new CountProgrammesQuery(3, inClause, list));
    }

    public final Object countDistinctChannels(List list, Continuation continuation) {
        StringBuilder start = BudgetMath.startBuilder("SELECT COUNT(DISTINCT epgChannelId) FROM epg_programmes WHERE sourceId IN (");
        String inClause = CacheKeys.inClause(list, start, ")");
        return QueryExecutor.execute(continuation, this.__db, true, false, new CountChannelsQuery(3, inClause, list));
    }

    // An empty query matches every channel of the given sources.
    public final Object searchChannels(Continuation continuation, String query, List sourceIds) {
        StringBuilder start = BudgetMath.startBuilder("SELECT * FROM epg_channels WHERE sourceId IN (");
        // The search text fills three placeholders: the empty test and the two LIKE patterns.
        // GROUP BY epgChannelId keeps one row per channel id even when several sources carry that
        // channel. The final placeholder is the LIMIT.
        int appendConditions = CacheKeys.appendConditions(sourceIds, start, ") AND (", "?", " = '' OR LOWER(displayName) LIKE '%' || ");
        CacheKeys.appendParts(start, "?", " || '%' OR LOWER(epgChannelId) LIKE '%' || ", "?", " || '%') GROUP BY epgChannelId ORDER BY displayName ASC LIMIT ");
        String sql = start.append("?").toString();
        return QueryExecutor.execute(continuation, this.__db, true, false, new ChannelSearchQuery(sql, sourceIds, appendConditions, query, 1));
    }

    public final Object getProgramSummariesForChannel(List list, String str, long j, long j2, Continuation continuation) {
        // Keeps the full column list but returns NULL for description and 0 for contentHash, so
        // descriptions are never read.
        StringBuilder start = BudgetMath.startBuilder("SELECT id, sourceId, epgChannelId, startMs, stopMs, title, NULL AS description, 0 AS contentHash FROM epg_programmes WHERE epgChannelId = ? AND sourceId IN (");
        // The two time bounds select programmes that overlap the window. For bounds 1000 and 2000,
        // a programme running 500–1500 matches because 1500 > 1000 and 500 < 2000. One starting at
        // 2000 does not match.
        int appendConditions = CacheKeys.appendConditions(list, start, ") AND stopMs > ", "?", " AND startMs < ");
        return QueryExecutor.execute(continuation, this.__db, true, false, new ProgrammeQuery(BudgetMath.appendAndFinish(start, "?", " ORDER BY startMs ASC"), str, list, appendConditions, j, j2, 0));
    }

    public final Object getProgramSummariesForChannels(List sourceIds, List channelIds, long j, long j2, Continuation continuation) {
        StringBuilder start = BudgetMath.startBuilder("SELECT id, sourceId, epgChannelId, startMs, stopMs, title, NULL AS description, 0 AS contentHash FROM epg_programmes WHERE epgChannelId IN (");
        // Channel placeholders come first in the SQL, ahead of the source IDs and the two times,
        // so values must be bound in that order.
        int size = channelIds.size();
        ColorUtils.appendPlaceholders(size, start);
        start.append(") AND sourceId IN (");
        int appendConditions = CacheKeys.appendConditions(sourceIds, start, ") AND stopMs > ", "?", " AND startMs < ");
        // Sorting by channel first and then by start time gives each channel's programmes as one
        // run in time order.
        String appendAndFinish = BudgetMath.appendAndFinish(start, "?", " ORDER BY epgChannelId ASC, startMs ASC");
        return QueryExecutor.execute(continuation, this.__db, true, false, new ProgrammesForChannelsQuery(appendAndFinish, channelIds, size, sourceIds, appendConditions, j, j2));
    }

    public final Object getProgrammesForChannel(ArrayList arrayList, String str, long j, long j2, Continuation suspendBlock) {
        // Uses the same overlap filter as getProgramSummariesForChannel, but returns full rows.
        StringBuilder start = BudgetMath.startBuilder("SELECT * FROM epg_programmes WHERE epgChannelId = ? AND sourceId IN (");
        int size = arrayList.size();
        ColorUtils.appendPlaceholders(size, start);
        start.append(") AND stopMs > ");
        start.append("?");
        start.append(" AND startMs < ");
        String appendAndFinish = BudgetMath.appendAndFinish(start, "?", " ORDER BY startMs ASC");
        return QueryExecutor.execute(suspendBlock, this.__db, true, false, new ProgrammeQuery(appendAndFinish, str, arrayList, size, j, j2, 1));
    }
}
