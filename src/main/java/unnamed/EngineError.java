package unnamed;

public interface EngineError {
}
