package unnamed;

/**
 * Which content types of a source are meant: live channels, movies (VOD) and series. The add and
 * edit source form picks one for a source; a sync asks for one and reports what is left of it.
 */
public final class ContentSelection {
    public final boolean live;
    public final boolean movies;
    public final boolean series;

    public ContentSelection(boolean live, boolean movies, boolean series) {
        this.live = live;
        this.movies = movies;
        this.series = series;
    }

    /** The types of this selection that {@code other} does not hold. */
    public ContentSelection subtract(ContentSelection other) {
        return new ContentSelection(live && !other.live, movies && !other.movies, series && !other.series);
    }

    public boolean hasAny() {
        return live || movies || series;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentSelection)) return false;
        ContentSelection that = (ContentSelection) other;
        return live == that.live && movies == that.movies && series == that.series;
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(live) * 31 + Boolean.hashCode(movies)) * 31 + Boolean.hashCode(series);
    }

    @Override
    public String toString() {
        return "ContentSelection(live=" + live + ", movies=" + movies + ", series=" + series + ")";
    }
}
