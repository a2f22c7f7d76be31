/*
 * Loads a setup step through the controller's loader and passes the result to this handler.
 */
package unnamed

suspend fun tv.own.owntv.features.setup.SetupResultHandler.runSetupStep(controller: SetupController, name: String, index: Int, force: Boolean, extra: String) {
    invoke(
        controller.loader.load(
            index,
            name,
            extra,
            force,
        )
    )
}
