package unnamed

import tv.own.owntv.core.model.HlsSupport

/**
 * Tells the live ladder (StreamLadderPlanner) whether a stream may be played in its HLS form;
 * when it says no, the HLS rungs are left out.
 */
fun interface HlsProbe {
    suspend fun supportsHls(): Boolean

    companion object {
        /** From what the source is known to serve: only a source marked UNSUPPORTED rules HLS out. */
        @JvmStatic
        fun of(support: HlsSupport?): HlsProbe = HlsProbe { support != HlsSupport.UNSUPPORTED }
    }
}
