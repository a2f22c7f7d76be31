package unnamed

import androidx.lifecycle.ViewModel

/**
 * The base of the app's view models (HomeViewModel, BaseModel and the repositories' view models):
 * a ViewModel whose work runs in its viewModelScope, cancelled when it is cleared.
 */
abstract class ScopedViewModel : ViewModel()
