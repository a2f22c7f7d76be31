package unnamed;

import tv.own.owntv.player.TrackLabelKind;

/**
 * One audio or subtitle track in the player's track menus: its label, its position in the list,
 * whether it is selected, whether it is an image-based subtitle, its language and the value the
 * menu hands back when picked.
 */
public final class TrackOption {
    public final String label;
    public final int index;
    public final boolean selected;
    public final boolean bitmap;
    public final String language;
    public final int value;
    public final TrackLabelKind kind;

    public TrackOption(String label, int index, boolean selected, boolean bitmap, String language, int value, TrackLabelKind kind) {
        this.label = label;
        this.index = index;
        this.selected = selected;
        this.bitmap = bitmap;
        this.language = language;
        this.value = value;
        this.kind = kind;
    }

    /** The form with Kotlin's default-argument mask; every argument is given here, so it is not read. */
    public TrackOption(String label, int index, boolean selected, boolean bitmap, String language, int value, TrackLabelKind kind, int mask) {
        this(label, index, selected, bitmap, language, value, kind);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackOption)) {
            return false;
        }
        TrackOption t = (TrackOption) o;
        return label.equals(t.label) && index == t.index && selected == t.selected && bitmap == t.bitmap
                && java.util.Objects.equals(language, t.language) && value == t.value && kind == t.kind;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(label, index, selected, bitmap, language, value, kind);
    }

    @Override
    public String toString() {
        return "TrackOption(label=" + label + ", index=" + index + ", selected=" + selected + ", bitmap=" + bitmap
                + ", language=" + language + ", value=" + value + ", kind=" + kind + ")";
    }
}
