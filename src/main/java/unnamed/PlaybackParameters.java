/*
 * Immutable playback speed and pitch, both required to be positive, with a shared DEFAULT of 1.0
 * for each. Equality and hashing use the two float fields. speedPermille is derived from speed at
 * construction.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import java.util.Locale;

public final class PlaybackParameters
{
    /**
     * Speed 1.0 and pitch 1.0, which gives speedPermille 1000.
     */
    public static final PlaybackParameters DEFAULT;
    public final float speed;
    public final float pitch;
    // Speed multiplied by 1000 and rounded.
    public final int speedPermille;
    
    static {
        DEFAULT = new PlaybackParameters(1.0f, 1.0f);
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }
    
    public PlaybackParameters(final float speed, final float pitch) {
        super();
        // Throws IllegalArgumentException for zero, negative or NaN values, since NaN > 0 is
        // false.
        Assertions.checkArgument(speed > 0.0f);
        Assertions.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // For example, speed 1.25 gives 1250 and speed 0.0004 rounds to 0.
        this.speedPermille = Math.round(speed * 1000.0f);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, not a subclass. Float == is enough here, because the
        // constructor already rules out NaN.
        if (o != null && PlaybackParameters.class == o.getClass()) {
            final PlaybackParameters playbackParameters = (PlaybackParameters)o;
            if (this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Computes (bits(speed) + 527) * 31 + bits(pitch), where 527 is 17 * 31. Equal floats give
        // equal raw bits, which keeps the hash consistent with equals.
        return (Float.floatToRawIntBits(this.speed) + 527) * 31 + Float.floatToRawIntBits(this.pitch);
    }
    
    @Override
    public final String toString() {
        final String info = Util.DEVICE_DEBUG_INFO;
        // Locale.US keeps the decimal point fixed, and values print to two decimals. For example,
        // speed 1.0 prints as 1.00.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", this.speed, this.pitch);
    }
}
