package tv.own.owntv.core.model;

/** The state of a download: waiting, downloading, completed or failed. */
public enum DownloadStatus {
    QUEUED,
    RUNNING,
    COMPLETED,
    FAILED
}
