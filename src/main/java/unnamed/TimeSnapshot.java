package unnamed;

/** A position as CoroutineScope2's player state publishes it (ViewActionTask case 1 reads its value; negative: unknown). */
public final class TimeSnapshot {
    public final long value;

    public TimeSnapshot(long value) {
        this.value = value;
    }
}
