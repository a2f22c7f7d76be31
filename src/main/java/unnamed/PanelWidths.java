package unnamed;

import java.util.Objects;

/**
 * The width shares, in percent of the screen, of a side panel's three columns: the category list,
 * the item list and the preview (live) or poster (movies, series). Valid when they add up to 100.
 * Also named Insets by its editor.
 */
public final class PanelWidths {
    public final int category;
    public final int list;
    public final int preview;

    public PanelWidths(int category, int list, int preview) {
        this.category = category;
        this.list = list;
        this.preview = preview;
    }

    /** The shares a panel starts with. */
    public static PanelWidths defaults() {
        return new PanelWidths(25, 35, 40);
    }

    public boolean isValid() {
        return category >= 0 && list >= 0 && preview >= 0 && category + list + preview == 100;
    }

    /**
     * Kotlin's copy with a defaults mask: bit 1 keeps category, bit 2 keeps list, bit 4 keeps
     * preview from {@code source}; the others take the given values.
     */
    public static PanelWidths copyWith(PanelWidths source, int category, int list, int preview, int mask) {
        return new PanelWidths((mask & 1) != 0 ? source.category : category, (mask & 2) != 0 ? source.list : list,
                (mask & 4) != 0 ? source.preview : preview);
    }

    /** "category,list,preview"; null when the text is not three numbers. */
    public static PanelWidths parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new PanelWidths(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String format() {
        return category + "," + list + "," + preview;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PanelWidths)) return false;
        PanelWidths other = (PanelWidths) o;
        return category == other.category && list == other.list && preview == other.preview;
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, list, preview);
    }

    @Override
    public String toString() {
        return "PanelWidths(category=" + category + ", list=" + list + ", preview=" + preview + ")";
    }
}
