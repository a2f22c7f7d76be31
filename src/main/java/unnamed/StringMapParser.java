package unnamed;

/**
 * The receiver of CallbackAdapter's default kind (a function reference that reads a flat JSON
 * object into a map of strings; the reading is inlined there). No file constructs one or calls a
 * member of it, so the type has none.
 */
public interface StringMapParser {
}
