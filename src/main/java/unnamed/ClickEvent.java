package unnamed;

/**
 * What StateSetterAction's mode 26 receives. It only checks the argument for null; no file shows a
 * member of it, so the type has none.
 */
public interface ClickEvent {
}
