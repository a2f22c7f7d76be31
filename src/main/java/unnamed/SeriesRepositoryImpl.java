package unnamed;

import androidx.lifecycle.ViewModel;

public final class SeriesRepositoryImpl extends ViewModel {
}
