package unnamed

import android.content.Context
import android.widget.Toast

/** Shows short notices as a toast. */
class Toaster(context: Context) {
    private val appContext = context.applicationContext

    fun show(text: String) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
    }
}
