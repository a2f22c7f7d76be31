package unnamed;

/** Receives the network type that NetworkTypeCallback works out (5 or 10). */
public interface NetworkTypeListener {
    void update(int networkType);
}
