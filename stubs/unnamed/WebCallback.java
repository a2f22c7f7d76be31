// Stand-in name for android-youtube-player's YouTubePlayerListener (with the defaults of its
// AbstractYouTubePlayerListener); the library's 13.x (whose page, R.raw.ayp_youtube_player, the app
// ships) is not served, so PlayerWebView and its bridge in stubs/ do its work. Every method has a
// no-op default; the trailer screen overrides the ones it needs.
package unnamed;

public interface WebCallback {
    default void onReady(PlayerWebView player) {
    }

    /** state: UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING or CUED (as the page sends it). */
    default void onStateChange(PlayerWebView player, String state) {
    }

    default void onPlaybackQualityChange(PlayerWebView player, String quality) {
    }

    default void onPlaybackRateChange(PlayerWebView player, String rate) {
    }

    /** error: the IFrame API's error code (2, 5, 100, 101, 150). */
    default void onError(PlayerWebView player, String error) {
    }

    default void onApiChange(PlayerWebView player) {
    }

    default void onCurrentSecond(PlayerWebView player, float second) {
    }

    default void onVideoDuration(PlayerWebView player, float duration) {
    }

    default void onVideoLoadedFraction(PlayerWebView player, float loadedFraction) {
    }

    default void onVideoId(PlayerWebView player, String videoId) {
    }
}
