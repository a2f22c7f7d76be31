package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * The stored content filter of one content screen (series, movies), kept in the settings under the
 * screen's section: the filter's code as ComposeUiHelper.contentFilterToString writes it, read back
 * with parseContentFilter.
 */
public final class ContentFilterStore {
    public final SettingsRepository settings;
    public final SettingsRepository.ExternalPlayerSection section;

    public ContentFilterStore(SettingsRepository settings, SettingsRepository.ExternalPlayerSection section) {
        this.settings = settings;
        this.section = section;
    }

    /** The stored code ("" when none). */
    public Flow<String> filter() {
        return settings.getContentFilter(section);
    }

    /** Stores the code (a suspend call for its callers; the write itself does not wait). */
    public Object saveFilter(String code, Continuation continuation) {
        settings.setContentFilter(section, code);
        return Unit.INSTANCE;
    }

    /** Same as {@link #saveFilter} (the movies screen's name for it). */
    public Object saveContentFilter(String code, Continuation continuation) {
        return saveFilter(code, continuation);
    }
}
