package unnamed;

/**
 * Receiver of ComposeUiHelper.logMessage's lines: the one listener set through
 * ComposeUiHelper.setLogListener gets every message.
 */
public interface LogListener {
    void log(String message);
}
