package unnamed

import org.koin.core.context.GlobalContext
import tv.own.owntv.core.database.OwnTVDatabase

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderA(25) without arguments:
 * the guide's sources and programme queries, taken from the app's database in Koin when first
 * used (the "now playing" line of the channel lists, ChannelEpgLoader.kt).
 */
class EpgRepository {
    private val database: OwnTVDatabase by lazy { GlobalContext.get().get<OwnTVDatabase>() }

    /** The sources (their ids join the guide-only sources that hold programmes). */
    val sources: SourceDao get() = database.sourceDao()
    val sourceDao: SourceDao get() = database.sourceDao()

    /** The guide programmes. */
    val programs: EpgDaoImpl get() = database.epgDao()
}

/** A programme of a guide channel ([channelKey]) with its times; [data] is the programme row. */
class EpgProgram(val channelKey: String, val start: Long, val end: Long, val data: CachedPage)

/** Query blocks of the guide tables. Mode 6: the ids of the sources that hold guide programmes. */
class DbQueryBlock(private val mode: Int) : (androidx.sqlite.SQLiteConnection) -> List<Long> {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): List<Long> = when (mode) {
        6 -> connection.prepare("SELECT DISTINCT sourceId FROM epg_programmes").use { st ->
            val ids = ArrayList<Long>()
            while (st.step()) ids.add(st.getLong(0))
            ids
        }
        else -> throw IllegalStateException("DbQueryBlock mode $mode")
    }
}
