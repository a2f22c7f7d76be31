package unnamed

/** Told of every retried catalog request: the stage ("first-page/movie") and the attempt number. */
fun interface AttemptCounter {
    operator fun invoke(stage: String, attempt: Int)
}
