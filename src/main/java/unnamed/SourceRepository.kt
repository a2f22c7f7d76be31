package unnamed

/**
 * The sources' repository (sync engine, s2sync's area). HomeViewModel and HomeViewModel2 hold it;
 * the home screen reads a source's user agent through it (HomeSupport.kt, userAgentFor). This
 * declaration carries no members of its own; the sync side adds them.
 */
class SourceRepository
