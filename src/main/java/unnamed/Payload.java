/*
 * Value holder for a JSON string, an optional wallpaper and a subtitle map, with equality and
 * hashing over all three fields.
 */
package unnamed;

import java.util.Map;

public final class Payload {
    public final String json;
    public final WallpaperBlob wallpaper;
    public final Map subtitles;

    public Payload(String json, WallpaperBlob wallpaper, Map subtitles) {
        // subtitles must be non-null, because getClass throws NullPointerException at
        // construction; json is also dereferenced in equals and hashCode.
        subtitles.getClass();
        this.json = json;
        this.wallpaper = wallpaper;
        this.subtitles = subtitles;
    }

    public final String getJson() {
        return this.json;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Payload) {
            Payload other = (Payload) object;
            if (this.json.equals(other.json) && Equality.same(this.wallpaper, other.wallpaper) && Equality.same(this.subtitles, other.subtitles)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = this.json.hashCode();
        WallpaperBlob wallpaper = this.wallpaper;
        // A null wallpaper hashes as 0. For example, json hash 1, no wallpaper and subtitles hash
        // 2 give 31*(31*1+0)+2 = 963.
        int n3 = wallpaper == null ? 0 : wallpaper.hashCode();
        return 31 * (31 * n + n3) + this.subtitles.hashCode();
    }

    @Override
    public final String toString() {
        return "Payload(json=" + this.json + ", wallpaper=" + this.wallpaper + ", subtitles=" + this.subtitles + ")";
    }
}
