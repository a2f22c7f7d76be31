package unnamed;

/**
 * Where a settings row puts the player settings it read (PlayerController.settings.snapshot())
 * before it opens a dialog (features/settings/SettingSaveAction), so the dialog starts from the
 * values current at the tap. Only {@code set} is called; no file shows the holder behind it, so
 * this is the shape alone.
 */
public interface ValueSink {
    void set(Object value);
}
