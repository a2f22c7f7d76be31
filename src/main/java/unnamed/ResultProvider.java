package unnamed;

/**
 * A marker type that NoOpListener and ChannelSource implement; no file calls a member of it or
 * reads a value through it, so it declares none (the plainest form its implementers show).
 */
public interface ResultProvider {
}
