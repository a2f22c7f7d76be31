/*
 * Prepares one offline item on the server and downloads it into a local file. It returns null when
 * no sync link resolves for the state and true on success, and every failed check throws. The
 * server download is polled until ready, and its signed license is then checked against the
 * profile, item, device, manifest hash and expiry. Manifest chunks are written into the file,
 * reusing chunks whose hash still matches, and the whole file is hashed again. The status is
 * stored and the state saved as COMPLETED only if the profile policy is unchanged.
 */
package unnamed

import android.os.SystemClock
import java.io.File
import java.io.RandomAccessFile
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.model.DownloadStatus

class OfflineDownloadTask(
    private val sink: WatchlistSyncResolver,
    private val state: DownloadState,
    private val file: File,
    private val progress: CoroutineResumer,
) : suspend (CoroutineScope) -> Boolean? {
    override suspend fun invoke(scope: CoroutineScope): Boolean? {
        val api = sink.store
        val cached = sink.resolveSyncLink(state) ?: return null
        val profileId = cached.first
        val itemId = cached.second
        require(api.isPolicyApplied(profileId))
        val profilePolicy = api.getAppliedPolicy(profileId)
        api.getLastStatus()
        val repository = GlobalContext.get().get<DownloadSink>()
        // Reports the current file length with a total of 0, because the manifest size is not
        // known yet.
        publishProgress(repository, state, progress, file.length(), 0L)
        val creation = api.request(
            "/offline/downloads",
            method = "POST",
            body = JSONObject().put("profileId", profileId).put("itemId", itemId),
        ) as JSONObject
        val downloadId = creation.getString("id")
        var status: JSONObject? = null
        // The deadline is one hour ahead, 60 × 60 × 1000 = 3,600,000 ms, on the elapsed-realtime
        // clock, which does not jump when the wall clock changes.
        val deadline = SystemClock.elapsedRealtime() + 60L * 60L * 1000L
        // Poll the server until the download has been prepared.
        while (true) {
            coroutineContext.ensureActive()
            status = api.request("/offline/downloads/$downloadId") as JSONObject
            // Any state other than ready or failed falls through to the deadline check and a 3 s
            // wait, so about 1,200 polls fit in the hour.
            when (status.getString("state")) {
                "ready" -> break
                "failed" -> error("Offline preparation failed")
            }
            check(SystemClock.elapsedRealtime() < deadline)
            delay(3_000L)
        }
        // status cannot be null here, because the loop exits only through break after assigning
        // it.
        val manifest = status!!.getJSONObject("manifest")
        val publicKey = status.getJSONObject("publicKey")
        val license = status.getString("license")
        val payload = ImportHelper.verifyLicense(license, publicKey)
        // The license must name this profile, this item and the server's device id; any mismatch
        // throws IllegalArgumentException.
        require(
            payload.getString("profileId") == profileId &&
                payload.getString("itemId") == itemId &&
                payload.getString("deviceId") == api.serverDevice,
        )
        require(
            payload.getString("sha256") == manifest.getString("sha256") &&
                payload.getLong("expiresAt") > System.currentTimeMillis(),
        )
        val totalSize = manifest.getLong("size")
        val chunkSize = manifest.getInt("chunkSize")
        val hashes = manifest.getJSONArray("hashes")
        require(totalSize > 0L && chunkSize in 1..4 * 1024 * 1024)
        // This is ceiling division: totalSize 10 with chunkSize 4 gives (10 + 3) / 4 = 3 chunks,
        // and the last chunk is 2 bytes long.
        val chunkCount = (totalSize + chunkSize - 1) / chunkSize
        require(hashes.length().toLong() == chunkCount)
        // Keep a 32 MiB reserve on top of the file size.
        require(file.parentFile.usableSpace + file.length() > totalSize + (32L * 1024L * 1024L))
        RandomAccessFile(file, "rw").use { output ->
            for (index in 0 until hashes.length()) {
                coroutineContext.ensureActive()
                val chunkOffset = index.toLong() * chunkSize
                val chunkLength = minOf(chunkSize.toLong(), totalSize - chunkOffset).toInt()
                val chunkHash = hashes.getString(index)
                // Chunks already on disk with a matching hash are not downloaded again.
                val existingValid = if (output.length() >= chunkOffset + chunkLength) {
                    val existing = ByteArray(chunkLength)
                    output.seek(chunkOffset)
                    output.readFully(existing)
                    ChunkHasher.hashBytes(existing) == chunkHash
                } else false
                if (!existingValid) {
                    // Truncating at the first bad chunk also drops every later chunk, so those
                    // chunks fail the length check and are fetched again rather than reused.
                    output.setLength(chunkOffset)
                    val path = "/offline/downloads/$downloadId/chunks/$index"
                    val bytes = withContext(Dispatchers.IO) {
                        api.downloadChunk(path, chunkLength)
                    }
                    // A short or mismatched chunk throws, and the chunks written before it stay on
                    // disk for the next run to reuse.
                    require(
                        bytes.size == chunkLength &&
                            ChunkHasher.hashBytes(bytes) == chunkHash,
                    )
                    output.seek(chunkOffset)
                    output.write(bytes)
                }
                publishProgress(repository, state, progress, chunkOffset + chunkLength, totalSize)
            }
            // Sets the exact final length and flushes the descriptor before the whole-file hash is
            // taken.
            output.setLength(totalSize)
            output.fd.sync()
        }
        val finalHash = ChunkHasher.hashFile(file)
        require(finalHash == manifest.getString("sha256"))
        // The policy read at the start must still be applied and equal; otherwise nothing is
        // recorded, even though the file is complete.
        require(
            api.isPolicyApplied(profileId) &&
                api.getAppliedPolicy(profileId) == profilePolicy,
        )
        status
            .put("localProfile", state.profile)
            .put("localFile", file.absolutePath)
            .put("checkedAt", System.currentTimeMillis())
            .put("profilePolicy", profilePolicy ?: JSONObject.NULL)
        // The server status, extended with local details, is stored under a key built from the
        // state id.
        api.putString("offline:${state.id}", status.toString())
        repository.save(
            state.withStatus(
                DownloadStatus.COMPLETED,
                totalSize,
                totalSize,
                System.currentTimeMillis(),
            ),
        )
        return true
    }
    companion object {
        @JvmStatic
        suspend fun publishProgress(
            repository: DownloadSink,
            state: DownloadState,
            progress: CoroutineResumer,
            bytes: Long,
            total: Long,
        ) {
            // Saves RUNNING progress to the repository first, then pushes the same byte counts to
            // the resumer.
            repository.updateProgress(
                state.id,
                DownloadStatus.RUNNING,
                bytes,
                total,
                System.currentTimeMillis(),
            )
            progress.report(DownloadProgress(bytes, state.title, total))
        }
    }
}
