package unnamed;

import java.util.Objects;

/**
 * Decoding as an engine reports it: the engine's name ("ExoPlayer" and "mpv" get localized labels),
 * whether it decodes in hardware and whether it renders directly.
 */
public final class PlayerDecoderInfo implements PlayerDecoder {
    public final String name;
    public final boolean hardware;
    public final boolean direct;

    public PlayerDecoderInfo(String name, boolean hardware, boolean direct) {
        this.name = name;
        this.hardware = hardware;
        this.direct = direct;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PlayerDecoderInfo)) {
            return false;
        }
        PlayerDecoderInfo info = (PlayerDecoderInfo) other;
        return Objects.equals(name, info.name) && hardware == info.hardware && direct == info.direct;
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(name) * 31 + Boolean.hashCode(hardware)) * 31 + Boolean.hashCode(direct);
    }

    @Override
    public String toString() {
        return "PlayerDecoderInfo(name=" + name + ", hardware=" + hardware + ", direct=" + direct + ")";
    }
}
