package tv.own.owntv.features.setup

/** Takes the result of one loaded setup step (see runSetupStep). */
fun interface SetupResultHandler {
    fun invoke(result: Any?)
}
