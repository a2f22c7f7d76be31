package unnamed;

/**
 * How the playing stream is decoded, as the player's metadata line shows it
 * (ComposeUiHelper.describeDecoder): HardwareDecoder, SoftwareDecoder or, for an engine that reports
 * its own name, PlayerDecoderInfo. Held by MediaSpec.
 */
public interface PlayerDecoder {
}
