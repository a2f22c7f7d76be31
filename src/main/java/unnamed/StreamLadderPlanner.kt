/*
 * Builds the ordered list of player rungs to try for one stream and selects the first one.
 * selectRungs resets all per-stream state, orders the rungs by starting engine and HDR, drops the
 * rungs that the preference or the HLS checks rule out, and then places EXO_COMPATIBILITY.
 */
package unnamed

import tv.own.owntv.core.player.EnginePreference
import tv.own.owntv.player.LiveLadder.Rung

class StreamLadderPlanner {
    var selectedRung: Rung? = null
    var rungs: List<Rung> = emptyList()
    var streamUrl: String? = null
    val failedRungs = mutableSetOf<Rung>()

    var deadlineMs: Long? = null
    var timeoutMs: Long = 0L
    var fellBack: Boolean = false

    suspend fun selectRungs(
        streamUrl: String,
        pref: EnginePreference,
        timeoutMs: Long,
        startMs: Long,
        isHdr: Boolean,
        mpvEnabled: Boolean,
        exoEnabled: Boolean,
        hlsProbe: HlsProbe,
    ) {
        this.streamUrl = streamUrl
        failedRungs.clear()
        this.timeoutMs = timeoutMs
        fellBack = false
        // A timeout of zero or less leaves no deadline. For example, startMs 1000 and timeoutMs
        // 8000 give a deadline of 9000.
        deadlineMs = if (timeoutMs > 0) startMs + timeoutMs else null

        val rawRungs = if (pref.startsOnMpv) {
            if (isHdr) listOf(Rung.MPV_HLS, Rung.MPV_TS, Rung.EXO_HLS, Rung.EXO_TS)
            else listOf(Rung.MPV_TS, Rung.MPV_HLS, Rung.EXO_TS, Rung.EXO_HLS)
        } else {
            if (isHdr) listOf(Rung.EXO_HLS, Rung.EXO_TS, Rung.MPV_HLS, Rung.MPV_TS)
            else listOf(Rung.EXO_TS, Rung.EXO_HLS, Rung.MPV_TS, Rung.MPV_HLS)
        }
        // Sin handover solo quedan los rungs del motor inicial.
        val enabledRungs = rawRungs.filter { rung ->
            pref.allowsHandover || rung.onMpv == pref.startsOnMpv
        }

        val looksLikeHls = hlsProbe.supportsHls()
        // TS rungs always pass. An HLS rung is kept only if the probe reports HLS and the URL is
        // not in that engine's HLS failure set.
        rungs = enabledRungs.filter { rung ->
            if (!rung.isHls) true
            else if (!looksLikeHls) false
            else if (rung.onMpv && HlsUrlUtils.mpvHlsFailures.contains(streamUrl)) false
            else if (!rung.onMpv && HlsUrlUtils.exoHlsFailures.contains(streamUrl)) false
            else true
        }
        // For example, with an Exo start, handover allowed, no HDR, both engines enabled, HLS
        // probed and no failures, the list is EXO_COMPATIBILITY, EXO_TS, EXO_HLS, MPV_TS, MPV_HLS.
        // With an MPV start, EXO_COMPATIBILITY is appended at the end instead.
        if (mpvEnabled && (pref.allowsHandover || !pref.startsOnMpv)) {
            rungs = if (exoEnabled && !pref.startsOnMpv) {
                listOf(Rung.EXO_COMPATIBILITY) + rungs
            } else {
                rungs + Rung.EXO_COMPATIBILITY
            }
        }
        selectedRung = rungs.firstOrNull()
        selectedRung?.let(failedRungs::add)
    }

    companion object {
        @JvmField
        val DURATION_STEPS = listOf(15, 30, 60, 0)
    }
}
