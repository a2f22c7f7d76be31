package unnamed;

/** The payload of DeferredAction case 5, which only hands it to its resumer; no built file reads a member of it. */
public final class ChannelList {
}
