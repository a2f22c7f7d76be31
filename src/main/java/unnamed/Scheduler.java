package unnamed;

/**
 * The type under which Koin binds the profile DAO ({@code OwnTVDatabase.profileDao()}), as the
 * factories and the sync code ask for it.
 */
public interface Scheduler {
}
