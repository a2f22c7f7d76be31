package unnamed;

/** Software decoding; {@code gpu} when the output is rendered on the GPU. */
public final class SoftwareDecoder implements PlayerDecoder {
    public final boolean gpu;

    public SoftwareDecoder(boolean gpu) {
        this.gpu = gpu;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SoftwareDecoder && ((SoftwareDecoder) other).gpu == gpu;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(gpu);
    }

    @Override
    public String toString() {
        return "SoftwareDecoder(gpu=" + gpu + ")";
    }
}
