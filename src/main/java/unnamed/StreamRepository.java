package unnamed;

import androidx.lifecycle.ViewModel;

public final class StreamRepository extends ViewModel {
}
