package tv.own.owntv.core.sync.work

/** Input and progress data keys of the per-source sync workers (the same source key as EpgSyncWorker's). */
object SyncKeys {
    /** The playlist source a worker runs for (a Long). */
    const val KEY_SOURCE_ID = "sourceId"

    /** A worker's progress in percent (an Int), reported through setProgress. */
    const val KEY_PROGRESS = "progress"
}
