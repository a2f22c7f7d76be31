package unnamed;

/** Hardware decoding; {@code direct} when the decoder renders straight to the surface. */
public final class HardwareDecoder implements PlayerDecoder {
    public final boolean direct;

    public HardwareDecoder(boolean direct) {
        this.direct = direct;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HardwareDecoder && ((HardwareDecoder) other).direct == direct;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(direct);
    }

    @Override
    public String toString() {
        return "HardwareDecoder(direct=" + direct + ")";
    }
}
