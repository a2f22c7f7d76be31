/*
 * Saves a chosen audio or subtitle language to the track preference store, which it reaches
 * through `MadarBridgeServer`, using the Android `Context` taken from the injected Koin scope.
 * Each save sends a map with one key. The audio language is converted with `allowNull = false` and
 * the subtitle language with `allowNull = true`. Any failure other than coroutine cancellation
 * shows a long toast instead of propagating.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import show.madar.owntv.R
import java.util.concurrent.CancellationException
import org.koin.core.scope.Scope

class LanguagePreferenceSaver(
    private val locator: Scope,
) {

    suspend fun saveAudioLanguage(language: String) {
        val q = locator.get(Context::class, null) as Context
        try {
            val k = MadarBridgeServer.getInstance(q).trackPreferenceStore
            k.savePreferences(
                mapOf("audioLanguage" to PreferenceLanguage.from(language, allowNull = false)),
            )
        } catch (t: CancellationException) {
            // Rethrown so that a cancelled coroutine stays cancelled instead of being reported as
            // a failed save.
            throw t
        } catch (_: Exception) {
            Toast.makeText(
                q,
                R.string.madar_preference_save_failed,
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    suspend fun saveSubtitleLanguage(language: String) {
        val q = locator.get(
            Context::class,
            null,
        ) as Context
        try {
            val k = MadarBridgeServer.getInstance(q).trackPreferenceStore
            k.savePreferences(
                mapOf("subtitleLanguage" to PreferenceLanguage.from(language, allowNull = true)),
            )
        } catch (t: CancellationException) {
            throw t
        } catch (_: Exception) {
            Toast.makeText(
                q,
                R.string.madar_preference_save_failed,
                Toast.LENGTH_LONG,
            ).show()
        }
    }
}
