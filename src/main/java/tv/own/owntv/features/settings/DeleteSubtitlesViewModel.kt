package tv.own.owntv.features.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.own.owntv.core.database.SubtitleDaoImpl

/**
 * Deletes the cached subtitles of a section (its [`DeleteSubtitlesViewModel$Section`]'s media type: the type that
 * the subtitle links of its items carry): their cache rows with their links and selections, and their files.
 * No file shows more of it; [deleted] holds the count that the last deletion removed.
 */
class DeleteSubtitlesViewModel(private val dao: SubtitleDaoImpl) : ViewModel() {
    /** The section last cleared and how many subtitles it lost; null before any. */
    @JvmField val deleted = MutableStateFlow<Pair<`DeleteSubtitlesViewModel$Section`, Int>?>(null)

    fun delete(section: `DeleteSubtitlesViewModel$Section`) {
        viewModelScope.launch {
            val rows = dao.deleteCachedOfType(section.mediaType)
            withContext(Dispatchers.IO) { rows.forEach { File(it.path).delete() } }
            deleted.value = section to rows.size
        }
    }
}
