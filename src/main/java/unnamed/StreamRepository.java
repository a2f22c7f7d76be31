package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The settings screen's ViewModel as its callers name it (obtained through Koin's viewModel
 * lookup). Its members (the settings toggles, companion server and controller, the TV home
 * refresh state) are not written yet: their collaborators are still missing.
 */
public final class StreamRepository extends ViewModel {
}
