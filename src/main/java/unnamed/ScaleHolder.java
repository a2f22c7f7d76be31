package unnamed;

/** The receiver of TaskRunner kind 13 (only null-checked there); no file reads a member of it. */
public final class ScaleHolder {
}
