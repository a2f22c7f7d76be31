/*
 * Callback that receives a format with its presentation and release times.
 */
package unnamed;

import android.media.MediaFormat;

public interface FormatListener {
    void onFormat(long presentationTime, long releaseTime, nv1 format, MediaFormat mediaFormat);
}
