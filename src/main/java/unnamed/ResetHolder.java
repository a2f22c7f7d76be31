package unnamed;

/** Something whose state can be reset (TaskRunner kind 17); no file shows what it resets, so it is an interface. */
public interface ResetHolder {
    void reset();
}
