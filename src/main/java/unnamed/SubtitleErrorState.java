/*
 * Holds one failed OpenSubtitles account action as a value, so two failures with the same error
 * kind and the same status code compare equal and hash alike.
 */
package unnamed;

import tv.own.owntv.features.settings.OpenSubtitlesViewModel$ErrorKind;

/** A failed OpenSubtitles account action: its kind and the HTTP status (0 when there was none). */
public final class SubtitleErrorState {
    public final OpenSubtitlesViewModel$ErrorKind kind;
    public final int code;

    public SubtitleErrorState(OpenSubtitlesViewModel$ErrorKind kind, int code) {
        this.kind = kind;
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubtitleErrorState)) {
            return false;
        }
        SubtitleErrorState other = (SubtitleErrorState) o;
        return kind == other.kind && code == other.code;
    }

    @Override
    public int hashCode() {
        // Mixes both fields that equals compares, so any two equal states always give the same
        // hash.
        return kind.hashCode() * 31 + code;
    }

    @Override
    public String toString() {
        return "SubtitleErrorState(kind=" + kind + ", code=" + code + ")";
    }
}
