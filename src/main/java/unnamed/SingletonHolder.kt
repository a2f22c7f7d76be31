package unnamed

import android.content.Context

/**
 * One instance per process of what [factory] builds, made on the first get() from the
 * application context; later calls return the same object from any thread.
 */
class SingletonHolder<T : Any>(private val factory: (Context) -> T) {
    @Volatile
    private var instance: T? = null

    fun get(context: Context): T = instance ?: synchronized(this) {
        instance ?: factory(context.applicationContext).also { instance = it }
    }
}
