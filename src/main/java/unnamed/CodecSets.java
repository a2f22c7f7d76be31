/*
 * Holds two fixed sets of codec name strings, one of audio codecs and one of subtitle codecs,
 * built once when the class loads and returned by static getters.
 */
package unnamed;

import java.util.Set;

public abstract class CodecSets {
    public static final Set audioCodecs = ArrayExtensions.toSet(new String[]{"aac", "ac3", "eac3", "mp3", "mp2", "opus", "vorbis", "flac", "pcm", "alac"});
    public static final Set subtitleCodecs = ArrayExtensions.toSet(new String[]{"hdmv_pgs_subtitle", "pgssub", "dvd_subtitle", "dvdsub", "vobsub", "dvb_subtitle", "dvbsub", "xsub"});

    public static final Set getAudioCodecs() {
        return audioCodecs;
    }

    public static final Set getSubtitleCodecs() {
        return subtitleCodecs;
    }
}
