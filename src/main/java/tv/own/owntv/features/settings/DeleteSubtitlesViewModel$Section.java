/*
 * Each constant carries a fixed media-type string, returned by getMediaType: MOVIES gives "MOVIE"
 * and SERIES gives "SERIES".
 */
package tv.own.owntv.features.settings;

import androidx.annotation.NonNull;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * One subtitle-cleanup section and the [mediaType] it stands for.
 */
public enum DeleteSubtitlesViewModel$Section {
    MOVIES("MOVIE"),
    SERIES("SERIES");

    private static final EnumEntries $ENTRIES = jk2.v(values());

    /**
     * Set once per constant in the constructor and never reassigned.
     */
    @NonNull
    private final String mediaType;

    DeleteSubtitlesViewModel$Section(@NonNull String mediaType) {
        this.mediaType = mediaType;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NonNull
    public final String getMediaType() {
        return mediaType;
    }
}
