// Stand-in name for androidx.media3.common.PlaybackException (R8-renamed; also PlayerError): a thin
// subclass of the
// real exception that copies one (field real); l is its errorCode, b() its error code name.
package unnamed;

import androidx.media3.common.PlaybackException;

public class kk1 extends PlaybackException {
    public final PlaybackException real;
    /** PlaybackException.errorCode. */
    public final int l;

    public kk1(PlaybackException real) {
        super(real.getMessage(), real.getCause(), real.errorCode);
        this.real = real;
        this.l = real.errorCode;
    }

    /** PlaybackException.getErrorCodeName() (readable spelling). */
    public String describe() {
        return getErrorCodeName();
    }

    /** PlaybackException.getErrorCodeName(). */
    public String b() {
        return getErrorCodeName();
    }
}
