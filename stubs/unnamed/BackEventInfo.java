// Stand-in for androidx.activity.BackEventCompat under the name ListenerEvent of BackEventData and
// ListenerAdapter (R8-renamed; its getters read as fields, with the frameTimeMillis of newer
// androidx.activity; the name ListenerEvent also stands for a media3 listener event elsewhere, so
// those two files now name this class). Holds the real BackEventCompat of activity 1.10.1, which
// has no frame time: it reads 0 there, as on devices below API 36.
package unnamed;

import androidx.activity.BackEventCompat;

public final class BackEventInfo {
    public final BackEventCompat real;
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;
    public final long frameTimeMillis;

    public BackEventInfo(BackEventCompat real) {
        this(real, 0L);
    }

    public BackEventInfo(BackEventCompat real, long frameTimeMillis) {
        this.real = real;
        this.touchX = real.getTouchX();
        this.touchY = real.getTouchY();
        this.progress = real.getProgress();
        this.swipeEdge = real.getSwipeEdge();
        this.frameTimeMillis = frameTimeMillis;
    }

    /** BackEventCompat(touchX, touchY, progress, swipeEdge, frameTimeMillis) */
    public BackEventInfo(float touchX, float touchY, float progress, int swipeEdge, long frameTimeMillis) {
        this(new BackEventCompat(touchX, touchY, progress, swipeEdge), frameTimeMillis);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
