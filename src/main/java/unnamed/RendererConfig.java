package unnamed;

/** A renderer choice of the player (SoftwareConfig is the software one); a marker with no members called. */
public interface RendererConfig {
}
