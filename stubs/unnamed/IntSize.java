// Stand-in name for androidx.compose.ui.unit.IntSize's boxed form (new IntSize(packed), as a state
// holds it). IntSize is a value class over one packed long (width high, height low) whose box
// constructor Java can't reach, so this holds that packed value; real() gives the library's boxed IntSize.
package unnamed;

public final class IntSize {
    public final long packedValue;

    public IntSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public int getWidth() {
        return (int) (packedValue >> 32);
    }

    public int getHeight() {
        return (int) packedValue;
    }

    /** The library's boxed IntSize of the same value. */
    public Object real() {
        return UiPacking.boxIntSize(getWidth(), getHeight());
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof IntSize && ((IntSize) other).packedValue == packedValue);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return getWidth() + " x " + getHeight();
    }
}
