package unnamed

/** Holds the loader whose results runSetupStep hands to a SetupResultHandler. */
class SetupController(@JvmField val loader: SetupStepLoader)

/** Loads one setup step by index and name (with its extra text and the force flag). */
fun interface SetupStepLoader {
    suspend fun load(index: Int, name: String, extra: String, force: Boolean): Any?
}
