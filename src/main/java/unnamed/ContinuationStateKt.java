package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import androidx.media3.common.Format;

/**
 * Top-level helpers of the app (a merged file facade): here the player's and the downloads' members, each
 * named by what it does.
 */
public final class ContinuationStateKt {
    private ContinuationStateKt() {
    }

    /** Display aspect ratio of a video: width times pixel ratio over height. */
    public static float aspectRatio(float pixelWidthHeightRatio, int width, int height) {
        float ratio = pixelWidthHeightRatio > 0f ? pixelWidthHeightRatio : 1f;
        return width * ratio / height;
    }

    /**
     * True when no hardware decoder of the device takes the player's current video format (its
     * type at its size), so a rebuild should prefer software decoders.
     */
    public static boolean shouldForceSoftwareDecoder(yk1 player) {
        if (player == null) {
            return false;
        }
        Format format = player.exoPlayer.getVideoFormat();
        if (format == null || format.sampleMimeType == null) {
            return false;
        }
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                if (Build.VERSION.SDK_INT >= 29 && !info.isHardwareAccelerated()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(format.sampleMimeType)) {
                        continue;
                    }
                    MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (video == null || format.width <= 0 || format.height <= 0
                            || video.isSizeSupported(format.width, format.height)) {
                        return false;
                    }
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    // --- downloads ---

    /** Bytes of [file] already on disk, to resume from; 0 when there is no such file. */
    public static long existingBytes(java.io.File file) {
        return file.isFile() ? file.length() : 0L;
    }

    /**
     * The download's full size: the body length, plus the bytes kept when the body continues the
     * file (a 206 answer); 0 when the server gave no length.
     */
    public static long totalBytes(long startByte, long contentLength, boolean resume) {
        if (contentLength < 0L) {
            return 0L;
        }
        return resume ? startByte + contentLength : contentLength;
    }

    // --- coil3 ---

    /**
     * coil3.intercept.EngineInterceptorKt.transform(result, request, options, eventListener,
     * logger): applies the request's transformations in turn. LoadStepContinuation matches its
     * frame (result, request, options, listener, the transformation list, index, count); R8 left
     * out the logger, which is null here.
     */
    public static Object loadStep(coil3.intercept.EngineInterceptor.ExecuteResult result, coil3.request.ImageRequest request,
            coil3.request.Options options, coil3.EventListener eventListener, kotlin.coroutines.Continuation continuation) {
        return coil3.intercept.EngineInterceptorKt.transform(result, request, options, eventListener, null, continuation);
    }
}
