// Stand-in name for androidx.media3.common.ParserException (R8-renamed): a thin subclass of the real
// exception.
package unnamed;

import androidx.media3.common.ParserException;

public class gg4 extends ParserException {
    public gg4(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }

    /** ParserException.createForMalformedContainer(message, cause). */
    public static gg4 a(String message, Throwable cause) {
        return new gg4(message, cause, true, androidx.media3.common.C.DATA_TYPE_MEDIA);
    }
}
