package unnamed

/**
 * The guide's programme store as the guide screen loads it (EpgLoadCoroutine mode 0 pages through
 * [epgDao] and groups the programmes of a window by guide channel id).
 */
class GuideRepository(val epgDao: EpgDaoImpl)
