/*
 * Adapts a movie (cr3) and a watch item (un2) to x32. The id, title and subtitle are copied from
 * the movie, and the position, last-watched value and content type from the item, once at
 * construction. The x32 getters only return these copies, so reassigning fields inside movie or
 * item later does not change them. equals and hashCode compare movie and item themselves.
 */
package unnamed;

import tv.own.owntv.core.launcher.LauncherWatchNextType;

public final class MovieHero implements x32 {
    public final un2 item;
    public final long movieId;
    public final cr3 movie;
    public final String title;
    public final String subtitle;
    public final long fromPosition;
    public final long position;
    public final long lastWatched;
    public final LauncherWatchNextType contentType;

    public MovieHero(cr3 movie, un2 item) {
        this.movie = movie;
        this.item = item;
        this.movieId = movie.b;
        this.title = movie.p;
        this.subtitle = movie.k;
        long j = item.k;
        // k = 25000 gives 15000; k = 4000 gives -6000, which is clamped to 0 below.
        long j2 = j - 10000L;
        // Resume slightly before the saved position, never below zero
        this.fromPosition = j2 >= 0 ? j2 : 0L;
        this.position = j;
        this.lastWatched = item.j;
        this.contentType = item.l;
    }

    @Override
    public final long a() {
        return this.lastWatched;
    }

    @Override
    public final String b() {
        return this.subtitle;
    }

    @Override
    public final LauncherWatchNextType c() {
        return this.contentType;
    }

    @Override
    public final long d() {
        return this.position;
    }

    @Override
    public final long e() {
        return this.fromPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MovieHero) {
                MovieHero movieHero = (MovieHero) obj;
                // The derived fields are not compared, since each of them comes from movie or
                // item.
                if (this.movie.equals(movieHero.movie) && this.item.equals(movieHero.item)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String f() {
        return this.title;
    }

    @Override
    public final long g() {
        return this.movieId;
    }

    public final un2 getItem() {
        return this.item;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.movie.hashCode();
        // 31 times the movie hash plus the item hash, consistent with equals using both fields.
        return this.item.hashCode() + (hashCode * 31);
    }

    public final cr3 getMovie() {
        return this.movie;
    }

    @Override
    public final String toString() {
        return "MovieHero(movie=" + this.movie + ", item=" + this.item + ")";
    }
}
