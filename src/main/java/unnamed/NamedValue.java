package unnamed;

/**
 * An entry with a label and a detail, as MultiCaseFunction kind 24 describes it: "'label' detail".
 * Shape only: no file shows an implementation.
 */
public interface NamedValue {
    String label();

    String detail();
}
