package tv.own.owntv.core.sync.work

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.SourceType
import tv.own.owntv.core.settings.SettingsRepository
import unnamed.ActionResult
import unnamed.GuideSource
import unnamed.HttpClient
import unnamed.PlaylistEntryUpdater
import unnamed.XmltvParser
import unnamed.XtreamApi
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream

/**
 * Downloads the XMLTV guide of one source and replaces the source's stored guide with it
 * (queued by EpgSyncer, built by KoinWorkerFactory). The guide URL comes from the input
 * ([KEY_URL]), from the playlist source's row: its EPG URL, or an Xtream server's xmltv.php, or
 * from a guide-only source's stored entry (GuideSource). Network faults are retried twice; a
 * source without a guide URL fails. A guide-only source's entry records when its download ended
 * and how it went (the auto-refresh's last-refresh time).
 */
class EpgSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val database: OwnTVDatabase,
    private val http: HttpClient,
) : CoroutineWorker(context, params) {

    private class Target(val url: String, val userAgent: String?, val guideOnly: Boolean = false)

    override suspend fun doWork(): Result {
        val sourceId = inputData.getLong(KEY_SOURCE_ID, Long.MIN_VALUE)
        if (sourceId == Long.MIN_VALUE) return Result.failure()
        val reason = inputData.getString(KEY_REASON)
        val target = inputData.getString(KEY_URL)?.trim()?.takeIf { it.isNotEmpty() }?.let { Target(it, null) }
            ?: lookUpTarget(sourceId)
            ?: GuideSource(applicationContext).sources().firstOrNull { it.id == sourceId }?.let { Target(it.url, it.userAgent, true) }
        if (target == null) {
            Log.w(TAG, "epg sync sourceId=$sourceId reason=$reason: no guide URL")
            return Result.failure(workDataOf(KEY_ERROR to "no guide URL"))
        }
        val file = File(applicationContext.cacheDir, "epg-sync-$sourceId.xml")
        val result = try {
            // Programmes that ended more than the seven-day catch-up window ago are not kept.
            val keepAfter = System.currentTimeMillis() - 604_800_000L
            // The guide is downloaded first, so the database is not held while the network is slow.
            withContext(Dispatchers.IO) { download(target, sourceId, file) }
            val knownChannels = inputData.getInt(KEY_KNOWN_CHANNELS, 0)
            val parser = XmltvParser(sourceId, keepAfter)
            val (channels, programmes) = database.epgDao().replaceSourceStreaming(sourceId) { onChannel, onProgramme ->
                var read = 0
                unzipped(file.inputStream()).use { input ->
                    parser.read(input, { read++; onChannel(it) }, { read++; onProgramme(it) })
                }
                // A guide that had channels is not wiped by a download that lists none: the
                // transaction rolls back.
                if (read == 0 && knownChannels > 0) throw EmptyGuideException()
            }
            Log.i(TAG, "epg sync sourceId=$sourceId reason=$reason channels=$channels programmes=$programmes")
            Result.success(workDataOf(KEY_CHANNELS to channels, KEY_PROGRAMMES to programmes))
        } catch (e: EmptyGuideException) {
            Log.w(TAG, "epg sync sourceId=$sourceId reason=$reason: empty guide, stored guide kept")
            Result.failure(workDataOf(KEY_ERROR to "empty guide"))
        } catch (e: IOException) {
            Log.w(TAG, "epg sync sourceId=$sourceId failed (attempt $runAttemptCount)", e)
            if (runAttemptCount < 2) Result.retry() else Result.failure(workDataOf(KEY_ERROR to e.toString()))
        } catch (e: org.xmlpull.v1.XmlPullParserException) {
            Log.w(TAG, "epg sync sourceId=$sourceId: unreadable guide", e)
            Result.failure(workDataOf(KEY_ERROR to e.toString()))
        } finally {
            file.delete()
        }
        if (target.guideOnly && result !is Result.Retry) {
            record(sourceId, result.outputData.getString(KEY_ERROR) ?: "programmes: ${result.outputData.getInt(KEY_PROGRAMMES, 0)}")
        }
        return result
    }

    /** Sets the guide-only source's sync time and result text (PlaylistEntryUpdater) in the stored list. */
    private suspend fun record(sourceId: Long, text: String) {
        val prefs = applicationContext.getSharedPreferences(SettingsRepository.PREFS_NAME, Context.MODE_PRIVATE)
        val entries = mutablePreferencesOf(ActionResult.entriesKey to (prefs.getString(GuideSource.KEY_SOURCES, null) ?: return))
        (PlaylistEntryUpdater(GuideSource(applicationContext), sourceId, System.currentTimeMillis(), text, null) as suspend (MutablePreferences) -> Unit)(entries)
        prefs.edit().putString(GuideSource.KEY_SOURCES, entries[ActionResult.entriesKey]).apply()
    }

    private class EmptyGuideException : RuntimeException("empty guide")

    private fun download(target: Target, sourceId: Long, file: File) {
        val request = Request.Builder().url(target.url).apply {
            target.userAgent?.let { header("User-Agent", it) }
        }.build()
        http.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for guide of source $sourceId")
            val body = response.body ?: throw IOException("empty guide response")
            file.outputStream().use { out -> body.byteStream().copyTo(out) }
        }
    }

    /** A gzip file (".xml.gz", served without Content-Encoding) is unpacked; plain XML passes. */
    private fun unzipped(input: InputStream): InputStream {
        val buffered = BufferedInputStream(input)
        buffered.mark(2)
        val first = buffered.read()
        val second = buffered.read()
        buffered.reset()
        return if (first == 0x1f && second == 0x8b) GZIPInputStream(buffered) else buffered
    }

    /** The guide URL of a playlist source: its EPG URL, else an Xtream server's xmltv.php. */
    private suspend fun lookUpTarget(sourceId: Long): Target? =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT type, url, username, password, userAgent, epgUrl FROM sources WHERE id = ?").use { row ->
                row.bindLong(1, sourceId)
                if (!row.step()) return@use null
                val type = row.getText(0)
                val url = row.getText(1)
                val username = if (row.isNull(2)) null else row.getText(2)
                val password = if (row.isNull(3)) null else row.getText(3)
                val userAgent = if (row.isNull(4)) null else row.getText(4)?.ifBlank { null }
                val epgUrl = if (row.isNull(5)) null else row.getText(5).trim().ifEmpty { null }
                val guideUrl = epgUrl ?: if (type == SourceType.XTREAM.name && username != null && password != null) {
                    XtreamApi.playerApiUrl(url, "", "", null).substringBefore("/player_api.php").toHttpUrlOrNull()?.newBuilder()
                        ?.addPathSegment("xmltv.php")
                        ?.addQueryParameter("username", username)
                        ?.addQueryParameter("password", password)
                        ?.build()?.toString()
                } else {
                    null
                }
                guideUrl?.let { Target(it, userAgent) }
            }
        }

    companion object {
        const val TAG = "EpgSync"
        const val KEY_SOURCE_ID = "sourceId"
        const val KEY_REASON = "reason"
        const val KEY_URL = "url"
        const val KEY_KNOWN_CHANNELS = "knownChannels"
        const val KEY_CHANNELS = "channels"
        const val KEY_PROGRAMMES = "programmes"
        const val KEY_ERROR = "error"

        /** Unique work name of a source's guide sync. */
        @JvmStatic
        fun workName(sourceId: Long): String = "epg-sync-$sourceId"
    }
}
