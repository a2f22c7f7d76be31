package unnamed

import androidx.sqlite.SQLiteConnection

/*
 * Typed forms of the guide's query blocks that ProgrammeFetcher hands to Room's performSuspending.
 * EpgQuery and ProgrammeQuery are one merged block class each (a mode number picks the query);
 * called from Kotlin, these factories give each mode its result type.
 */

/** Mode 7: the programme on air at [atMs]; mode 4: the latest one that ended by [atMs]. Null if none. */
internal fun EpgQuery(channelId: String, atMs: Long, mode: Int): (SQLiteConnection) -> CachedPage? =
    { connection -> EpgQuery.programmeAt(connection, channelId, atMs, mode) }

/** Mode 2: how many programmes are stored for the (lower-cased) guide channel id. */
internal fun ProgrammeQuery(channelId: String, mode: Int): (SQLiteConnection) -> Int =
    { connection ->
        ProgrammeQuery(
            "SELECT COUNT(*) FROM epg_programmes WHERE epgChannelId = ?",
            channelId,
            emptyList<Long>(),
            0,
            0L,
            0L,
            mode,
        ).invoke(connection) as Int
    }
