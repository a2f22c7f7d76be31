/*
 * Renderer configuration holding a single gpu flag; equality and hash depend only on that flag,
 * and toString prints Software(gpu=true) or Software(gpu=false).
 */
package unnamed;

public final class SoftwareConfig implements RendererConfig {
    public final boolean gpu;

    public SoftwareConfig(boolean gpu) {
        this.gpu = gpu;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SoftwareConfig) {
            return this.gpu == ((SoftwareConfig) obj).gpu;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.gpu);
    }

    public final String toString() {
        return "Software(gpu=" + this.gpu + ")";
    }
}
