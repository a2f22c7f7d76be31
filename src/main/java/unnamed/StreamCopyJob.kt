package unnamed

import java.io.FileOutputStream
import java.io.InputStream
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

/** Builds the step that copies a received stream into [output] and runs the transfer over [segments]. */
fun streamCopyJob(
    output: FileOutputStream,
    segments: Set<*>,
    chunkMap: LinkedHashMap<*, *>,
    offset: Long,
    rangeStart: Long,
    rangeEnd: Long,
    finished: HashSet<*>,
    scope: TransferScope,
    workers: ArrayList<*>,
    downloaded: ProgressState,
    total: ProgressState,
    speed: ProgressState,
    progress: ProgressState,
    parts: Int,
    status: ProgressState,
    callback: suspend (Any?) -> Any?,
    listener: TransferListener,
): suspend (InputStream) -> Unit = { input ->
    TransferRunner.DEFAULT.run(
        StreamCopier(input, output),
        ChunkMapStep(chunkMap, offset, null),
        TransferStep(
            rangeStart, rangeEnd, segments, finished, offset, scope, workers,
            downloaded, total, speed, progress, parts, status, callback, listener, null,
        ),
        segments,
    )
}
