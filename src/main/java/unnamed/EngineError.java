package unnamed;

/**
 * Why a stream failed on the player engines (sealed in spirit: its cases, e.g.
 * BothEnginesMpvFirst, are value classes naming the engine errors they carry).
 */
public interface EngineError {
}
