package unnamed

import tv.own.owntv.core.backup.BackupManager.Section

internal suspend fun loadBackupSections(viewModel: BackupViewModel) {
    val api = ApiClient(viewModel.backupManager.events, null, 14)
    val operation = CoroutineLauncher.create(api)
    operation.collect(BackupStateCollector(viewModel, 0))
}

internal suspend fun requestBackupSections(viewModel: BackupViewModel) {
    val backup = viewModel.backupManager
    // Every backup section is requested; busy is cleared afterwards on success and failure alike.
    val result = backup.startTransfer(8089, Section.entries.toSet())
    if (result.exceptionOrNull() != null) {
        viewModel.showMessage(TransferFailed)
    }
    viewModel.setBusy(false)
}

internal suspend fun watchBackupSections(viewModel: BackupViewModel) {
    // This suspends for as long as the flow keeps emitting.
    viewModel.backupManager.transferState.flow.collect(BackupStateCollector(viewModel, 1))
}
