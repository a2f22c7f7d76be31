package unnamed;

/**
 * The type under which Koin binds the profile DAO ({@code OwnTVDatabase.profileDao()}), as the
 * factories and the sync code ask for it.
 */
public interface Scheduler {
    // Added for the backup (BackupSerializer.restoreSubtitles): suspend fun getProfiles(): List<ProfileEntity>,
    // every profile, oldest first.
    Object getProfiles(kotlin.coroutines.Continuation<? super java.util.List<ProfileEntity>> continuation);
}
