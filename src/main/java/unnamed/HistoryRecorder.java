package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;

import tv.own.owntv.core.database.HistoryDaoImpl;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderA(8): the watch history writer of
 * EpgLoadCoroutine mode 1 (the active profile, null while none, and watch_history). HomeViewModel.kt holds it
 * without calling a member; the live engine records through it each channel that it starts playing.
 */
public final class HistoryRecorder implements WatchHistoryWriter {
    private final SettingsRepository settings;
    private final HistoryDaoImpl historyDao;

    public HistoryRecorder(SettingsRepository settings, HistoryDaoImpl historyDao) {
        this.settings = settings;
        this.historyDao = historyDao;
    }

    @Override
    public Object activeProfileId(Continuation<? super Long> continuation) {
        return FlowKt.first(FlowKt.map(settings.getActiveProfileId(), (id, c) -> id >= 0L ? id : null), continuation);
    }

    @Override
    public HistoryDaoImpl getHistoryDao() {
        return historyDao;
    }
}
