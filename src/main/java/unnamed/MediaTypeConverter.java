package unnamed;

import tv.own.owntv.core.model.MediaType;

/**
 * The database's type converter for MediaType: a row stores the enum constant's name as text.
 * Callers use several names for the same two conversions.
 */
public final class MediaTypeConverter {
    public MediaTypeConverter() {
    }

    /** MediaType to its stored text (the constant's name). */
    public static String toDbValue(MediaType mediaType) {
        mediaType.getClass();
        return mediaType.name();
    }

    public static String fromMediaType(MediaType mediaType) {
        return toDbValue(mediaType);
    }

    public static String t(MediaType mediaType) {
        return toDbValue(mediaType);
    }

    /** Stored text back to MediaType; an unknown name throws IllegalArgumentException. */
    public static MediaType fromString(String value) {
        value.getClass();
        return MediaType.valueOf(value);
    }

    public static MediaType x(String value) {
        return fromString(value);
    }

    // R8 merged Brush.Companion's verticalGradient into this class: the linear brush from
    // startY to endY over the colours; the mask is the default-argument mask (tileMode Clamp).
    public static androidx.compose.ui.graphics.LinearGradient linear(java.util.List colors, float startY, float endY, int mask) {
        return GradientBrushes.verticalGradient(colors, startY, endY);
    }
}
