package unnamed;

/** The network's quality as the auto-quality choice reads it (a height or level as text). */
public interface NetworkState {
    String getState();
}
