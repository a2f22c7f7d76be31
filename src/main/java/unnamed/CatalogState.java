package unnamed;

/**
 * Which content types a sync covers: live channels, movies, series. Callers read the flags as
 * {@code a}/{@code b}/{@code c} or {@code firstEnabled}/{@code secondEnabled}/{@code thirdEnabled}.
 */
public final class CatalogState {
    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final boolean firstEnabled;
    public final boolean secondEnabled;
    public final boolean thirdEnabled;

    public CatalogState(boolean live, boolean movies, boolean series) {
        this.a = live;
        this.b = movies;
        this.c = series;
        this.firstEnabled = live;
        this.secondEnabled = movies;
        this.thirdEnabled = series;
    }

    /** All three content types. */
    public CatalogState() {
        this(true, true, true);
    }

    public final boolean getLive() {
        return a;
    }

    public final boolean getMovies() {
        return b;
    }

    public final boolean getSeries() {
        return c;
    }

    /** The types of this scope that the source syncs at all ({@code syncLive/syncMovies/syncSeries}). */
    public final CatalogState forSource(Channel source) {
        return new CatalogState(a && source.syncLive, b && source.syncMovies, c && source.syncSeries);
    }

    /** The types of this scope that a source of kind {@code type} offers at all (SyncTypes' supportedContentTypes). */
    public final CatalogState forType(tv.own.owntv.core.model.SourceType type) {
        CatalogState offered = SyncTypesKt.supportedContentTypes(type);
        return new CatalogState(a && offered.a, b && offered.b, c && offered.c);
    }

    /** Whether this scope holds every type that {@code other} holds. */
    public final boolean coversAll(CatalogState other) {
        return (a || !other.a) && (b || !other.b) && (c || !other.c);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CatalogState)) {
            return false;
        }
        CatalogState o = (CatalogState) other;
        return a == o.a && b == o.b && c == o.c;
    }

    @Override
    public int hashCode() {
        return (a ? 4 : 0) | (b ? 2 : 0) | (c ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CatalogState(live=" + a + ", movies=" + b + ", series=" + c + ")";
    }
}
