/*
 * Groups a fresh ChannelLock, the given ChannelOwner and an int refCount that starts at zero.
 */
package unnamed;

public final class ChannelState {
    public final ChannelLock lock = new ChannelLock();
    public final ChannelOwner owner;
    public int refCount = 0;

    public ChannelState(ChannelOwner channelOwner) {
        this.owner = channelOwner;
    }
}
