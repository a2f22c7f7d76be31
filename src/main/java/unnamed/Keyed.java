package unnamed;

/** A list entry with a stable key (used as the lazy list item key). */
public interface Keyed {
    String getKey();
}
