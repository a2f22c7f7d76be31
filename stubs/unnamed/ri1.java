// Stand-in name for okhttp3.internal.http2.ErrorCode (R8-renamed). ErrorCode is an enum, so this
// enum names each real constant (field real) and gives its HTTP/2 code.
package unnamed;

import okhttp3.internal.http2.ErrorCode;

public enum ri1 {
    NO_ERROR(ErrorCode.NO_ERROR),
    PROTOCOL_ERROR(ErrorCode.PROTOCOL_ERROR),
    INTERNAL_ERROR(ErrorCode.INTERNAL_ERROR),
    FLOW_CONTROL_ERROR(ErrorCode.FLOW_CONTROL_ERROR),
    SETTINGS_TIMEOUT(ErrorCode.SETTINGS_TIMEOUT),
    STREAM_CLOSED(ErrorCode.STREAM_CLOSED),
    FRAME_SIZE_ERROR(ErrorCode.FRAME_SIZE_ERROR),
    REFUSED_STREAM(ErrorCode.REFUSED_STREAM),
    CANCEL(ErrorCode.CANCEL),
    COMPRESSION_ERROR(ErrorCode.COMPRESSION_ERROR),
    CONNECT_ERROR(ErrorCode.CONNECT_ERROR),
    ENHANCE_YOUR_CALM(ErrorCode.ENHANCE_YOUR_CALM),
    INADEQUATE_SECURITY(ErrorCode.INADEQUATE_SECURITY),
    HTTP_1_1_REQUIRED(ErrorCode.HTTP_1_1_REQUIRED);

    public final ErrorCode real;

    ri1(ErrorCode real) {
        this.real = real;
    }

    /** ErrorCode.httpCode. */
    public int getHttpCode() {
        return real.getHttpCode();
    }

    /** ErrorCode.Companion.fromHttp2(code). */
    public static ri1 fromHttp2(int code) {
        for (ri1 value : values()) {
            if (value.real.getHttpCode() == code) {
                return value;
            }
        }
        return null;
    }
}
