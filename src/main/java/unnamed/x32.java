package unnamed;

import tv.own.owntv.core.launcher.LauncherWatchNextType;

/**
 * An entry of the Android TV "Watch Next" row (MovieHero is one): the R8-shortened accessors of
 * the launcher entry that WatchNextPublisher writes.
 */
public interface x32 {
    /** When the user last watched it (epoch ms): the row's engagement time. */
    long a();

    /** The line under the title. */
    String b();

    /** Which Watch Next kind it is (continue, next, new, watchlist). */
    LauncherWatchNextType c();

    /** The saved playback position (ms). */
    long d();

    /** Where playback resumes when the entry is opened (ms). */
    long e();

    /** The title. */
    String f();

    /** The movie's id. */
    long g();
}
